package unnamed

import sun.misc.Unsafe

object l6 {
    /** The JVM's Unsafe, for volatile reads of fields by offset. */
    @JvmField
    val a: Unsafe = UnsafeHolder.UNSAFE
}
