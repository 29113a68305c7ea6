package unnamed

/** The delay, the maximum allowed delay (ms) and the flags of one priority. */
class PriorityConfig(@JvmField val delta: Long, @JvmField val maxAllowedDelay: Long, @JvmField val flags: Set<*>)
