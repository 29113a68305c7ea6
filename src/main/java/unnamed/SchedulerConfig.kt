package unnamed

/** The scheduler config: a clock and the values of each priority. */
class SchedulerConfig(@JvmField val clock: Clock, @JvmField val values: Map<Priority, PriorityConfig>)
