/*
 * Declares n, which takes an int and a nullable value and returns nothing.
 */
package unnamed

interface v80 {
    fun n(i: Int, o: Any?)
}
