package unnamed

/** A result that is completed once with a value. */
interface PendingResult {
    fun complete(value: Any?): Boolean
}
