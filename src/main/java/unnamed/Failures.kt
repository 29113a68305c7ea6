/*
 * Always throws IllegalStateException; illegalValue("bad: ", 3) gives message "bad: 3".
 */
package unnamed

object Failures {
    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun illegalValue(prefix: String, value: Any?): Nothing = illegalState(prefix + value)
}
