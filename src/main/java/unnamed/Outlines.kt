package unnamed

object Outlines {
    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)
}
