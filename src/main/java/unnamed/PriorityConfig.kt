package unnamed

/** The delay, the maximum allowed delay (ms) and the flags of one priority. */
class PriorityConfig(@JvmField val a: Long, @JvmField val b: Long, @JvmField val c: Set<*>)
