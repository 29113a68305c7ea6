package unnamed

import java.util.concurrent.Executor

/** What scheduled work runs with: its executor, registry, scheduler and two stores. */
class WorkSet(
    val executor: Executor,
    val registry: ServiceRegistry,
    val scheduler: SchedulerProvider,
    val primaryStore: StoreHandle,
    val secondaryStore: StoreHandle,
)
