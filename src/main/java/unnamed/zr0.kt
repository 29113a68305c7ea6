package unnamed

/** A dynamic range profile. */
class zr0(@JvmField val a: Long) {
    companion object {
        @JvmStatic
        fun a(profile: Long): String = "DynamicRangeProfile(value=$profile)"
    }
}
