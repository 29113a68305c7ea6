package unnamed

/** Raises the errors that the store's state handling reports. */
object Errors {
    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)
}
