package unnamed

import java.util.concurrent.Executor

/** Holds the executor work runs on. */
class ExecutorHolder(@JvmField val executor: Executor)
