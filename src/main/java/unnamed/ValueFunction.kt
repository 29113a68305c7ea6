/*
 * Maps one nullable value to another through apply.
 */
package unnamed

interface ValueFunction {
    fun apply(o: Any?): Any?
}
