/*
 * Declares a single release method that takes nothing and returns nothing.
 */
package unnamed

interface ReleaseCallback {
    fun release()
}
