/*
 * Supplies a value, which may be null, whenever get is called.
 */
package unnamed

interface InstanceProvider {
    fun get(): Any?
}
