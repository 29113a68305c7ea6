package unnamed

object IllegalStateReporter {
    @JvmStatic
    fun raise(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun raiseFor(subject: Any?, suffix: String, prefix: String): Nothing = raise(prefix + subject + suffix)
}
