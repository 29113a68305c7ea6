package unnamed

/** The camera side that a request runs against: where its camera graph comes from. */
interface ProxyHandle {
    val graphSource: GraphSource

    companion object {
        /** What a request gives when no graph session could be acquired. */
        @JvmField
        val SESSION_UNAVAILABLE = MeteringResult("SUBMIT_FAILED", -1L)
    }
}
