package unnamed

/** A camera mirror mode. */
class as0(@JvmField val a: Int) {
    companion object {
        @JvmStatic
        fun a(mode: Int): String = "MirrorMode(value=$mode)"
    }
}
