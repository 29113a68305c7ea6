package unnamed

import kotlin.coroutines.Continuation

/** The service a ServiceStateCoroutine runs for. */
interface ServiceScope {
    val config: ServiceConfig
    val lifecycle: ServiceLifecycle

    fun currentState(): CurrentServiceState

    fun start(continuation: Continuation<Any?>): Any?

    fun finish(force: Boolean, continuation: Continuation<Any?>): Any?

    /** Takes one update of the current state. */
    fun onUpdate(value: Any?)
}
