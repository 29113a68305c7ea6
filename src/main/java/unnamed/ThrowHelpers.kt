package unnamed

object ThrowHelpers {
    /** Ends a when that met a value none of its branches covers. */
    @JvmStatic
    fun j(): Nothing = ProgressTracker.noBranchMatched()

    /** Throws a NullPointerException with the message. */
    fun l(message: String) {
        throw NullPointerException(message)
    }
}
