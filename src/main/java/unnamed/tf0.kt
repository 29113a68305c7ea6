package unnamed

import java.util.concurrent.Executor

/** Holds the executor work runs on. */
class tf0(@JvmField val a: Executor)
