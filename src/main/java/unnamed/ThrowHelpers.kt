package unnamed

object ThrowHelpers {
    /** Ends a when that met a value none of its branches covers. */
    @JvmStatic
    fun noWhenBranchMatched(): Nothing = ProgressTracker.noBranchMatched()

    /** Throws a NullPointerException with the message. */
    fun throwNullPointer(message: String) {
        throw NullPointerException(message)
    }
}
