/*
 * Declares a single no-argument method, m, that returns nothing.
 */
package unnamed

interface va {
    fun m()
}
