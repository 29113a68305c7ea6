package unnamed

/** The scheduler config: a clock and the values of each priority. */
class SchedulerConfig(@JvmField val a: Clock, @JvmField val b: Map<Priority, PriorityConfig>)
