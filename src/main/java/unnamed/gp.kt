/*
 * Turns a qy0 into a Map through its single method b.
 */
package unnamed

interface gp {
    fun b(value: qy0): Map<*, *>
}
