package unnamed

/** A camera mirror mode. */
class MirrorMode(@JvmField val a: Int) {
    companion object {
        @JvmStatic
        fun a(mode: Int): String = "MirrorMode(value=$mode)"
    }
}
