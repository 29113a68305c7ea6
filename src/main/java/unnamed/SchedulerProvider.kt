package unnamed

/** Supplies the scheduler that work is planned with. */
interface SchedulerProvider : Supplier
