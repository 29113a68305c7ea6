package unnamed

object OutcomeFailures {
    /** The failure of an outcome, or null when it is a value. */
    @JvmStatic
    fun failureOf(outcome: Any?): Throwable? = (outcome as? FailedOutcome)?.cause
}
