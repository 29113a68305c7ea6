package unnamed

object FlowMarkers {
    /** Nothing found yet; differs from a found null. */
    @JvmField
    val NULL = MarkerToken("NULL", 0)
}
