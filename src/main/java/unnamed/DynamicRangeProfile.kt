/*
 * describe formats a raw long, e.g. 5 gives DynamicRangeProfile(value=5), without an instance.
 */
package unnamed

/** A dynamic range profile. */
class DynamicRangeProfile(@JvmField val value: Long) {
    companion object {
        @JvmStatic
        fun describe(profile: Long): String = "DynamicRangeProfile(value=$profile)"
    }
}
