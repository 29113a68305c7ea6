/*
 * fail passes the message to Failures.illegalState and, being typed Nothing, never returns.
 */
package unnamed

object Preconditions {
    @JvmStatic
    fun fail(message: String): Nothing = Failures.illegalState(message)
}
