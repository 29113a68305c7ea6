package unnamed

/** The owner a StartupContinuation runs for; executor and target are read under lock. */
interface Starter {
    val model: StarterModel
    val lock: Any
    val executor: StarterExecutor?
    val target: Any?

    fun onUpdate(value: Any?)

    fun onEvent(value: Any?)

    /** Runs on the executor's queue with the target read under the lock. */
    fun start(target: Any?)
}
