/*
 * Shared marker tokens NONE and PENDING: two distinct objects, both carrying 0.
 */
package unnamed

object SlotMarkers {
    @JvmField
    val NONE = MarkerToken("NONE", 0)

    @JvmField
    val PENDING = MarkerToken("PENDING", 0)
}
