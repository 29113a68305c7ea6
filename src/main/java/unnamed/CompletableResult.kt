package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletableDeferred

/** A result that is completed later through [deferred]; [await] awaits it. */
class CompletableResult(@JvmField val deferred: CompletableDeferred<Any?> = CompletableDeferred()) : JobHandle(deferred) {
    fun await(cont: Continuation<Any?>): Any? {
        val run: suspend () -> Any? = { deferred.await() }
        return run.startCoroutineUninterceptedOrReturn(cont)
    }
}
