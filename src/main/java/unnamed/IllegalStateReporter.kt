/*
 * Raises illegal-state failures through Failures; raiseFor's message is prefix, then subject, then
 * suffix.
 */
package unnamed

object IllegalStateReporter {
    @JvmStatic
    fun raise(message: String): Nothing = Failures.illegalState(message)

    @JvmStatic
    fun raiseFor(subject: Any?, suffix: String, prefix: String): Nothing = raise(prefix + subject + suffix)
}
