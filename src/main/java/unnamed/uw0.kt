package unnamed

/** A failed wr.i: the failure and the count at that time. */
class uw0(@JvmField val a: Throwable, @JvmField val b: Int) : u81
