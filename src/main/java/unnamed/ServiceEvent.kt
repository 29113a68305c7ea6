/*
 * Declares a read-only state property of any type, possibly null.
 */
package unnamed

interface ServiceEvent {
    val state: Any?
}
