/*
 * Exposes a string id as a read-only property for implementers.
 */
package unnamed

interface PipeInfo {
    val id: String
}
