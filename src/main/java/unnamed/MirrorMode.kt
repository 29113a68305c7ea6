package unnamed

/** A camera mirror mode. */
class MirrorMode(@JvmField val value: Int) {
    companion object {
        @JvmStatic
        fun describe(mode: Int): String = "MirrorMode(value=$mode)"
    }
}
