package unnamed

object yb0 {
    /** Throws a NullPointerException with the message. */
    fun l(message: String) {
        throw NullPointerException(message)
    }
}
