package unnamed

/** A camera operation was cancelled before it could finish. */
class CancelledOperationException(message: String) : Exception(message)
