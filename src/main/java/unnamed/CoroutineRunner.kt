package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Starts a store task on the caller's continuation: its result, or COROUTINE_SUSPENDED. */
object CoroutineRunner {
    @JvmStatic
    fun execute(task: suspend () -> Any?, completion: kotlin.coroutines.Continuation<Any?>): Any? =
        task.startCoroutineUninterceptedOrReturn(completion)
}
