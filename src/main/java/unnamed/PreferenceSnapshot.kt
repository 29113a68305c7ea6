/*
 * Declares one method, asMap, which returns a map whose keys and values may be of any type.
 */
package unnamed

interface PreferenceSnapshot {
    fun asMap(): Map<*, *>
}
