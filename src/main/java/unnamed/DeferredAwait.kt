package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Deferred

/** Deferred.await for callers that pass their continuation by hand: the value or COROUTINE_SUSPENDED. */
fun Deferred<*>.await(continuation: kotlin.coroutines.Continuation<Any?>): Any? =
    suspend { await() }.startCoroutineUninterceptedOrReturn(continuation)
