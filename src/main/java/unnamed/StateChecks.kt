/*
 * Throws IllegalStateException with the message when the condition is false, otherwise returns.
 */
package unnamed

object StateChecks {
    @JvmStatic
    fun check(message: String, condition: Boolean) {
        if (!condition) throw IllegalStateException(message)
    }
}
