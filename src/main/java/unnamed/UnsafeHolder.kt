/*
 * Reads the JVM's Unsafe singleton by reflection once, when the object loads.
 */
package unnamed

import sun.misc.Unsafe

object UnsafeHolder {
    @JvmField
    val UNSAFE: Unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").let {
        it.isAccessible = true
        it.get(null) as Unsafe
    }
}
