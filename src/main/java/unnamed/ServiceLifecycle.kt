/*
 * Declares current, which returns a value of any type, possibly null.
 */
package unnamed

interface ServiceLifecycle {
    fun current(): Any?
}
