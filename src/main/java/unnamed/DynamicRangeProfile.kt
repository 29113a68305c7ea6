package unnamed

/** A dynamic range profile. */
class DynamicRangeProfile(@JvmField val a: Long) {
    companion object {
        @JvmStatic
        fun a(profile: Long): String = "DynamicRangeProfile(value=$profile)"
    }
}
