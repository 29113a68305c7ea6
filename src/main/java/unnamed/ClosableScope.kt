/*
 * Declares one operation, close, which takes no arguments and returns nothing.
 */
package unnamed

interface ClosableScope {
    fun close()
}
