package unnamed

/** Thrown when sending to a channel that was closed without a cause. */
class ul(message: String) : IllegalStateException(message)
