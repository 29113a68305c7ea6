/*
 * Exposes the wrapped flow's collection to callers that pass a continuation by hand.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A flow collected with an explicit continuation. */
class EventStream(val flow: Flow<Any?>) {
    /**
     * Returns COROUTINE_SUSPENDED if collection suspends, else Unit once the flow completes.
     */
    fun collect(collector: FlowCollector<Any?>, continuation: Continuation<Any?>): Any? =
        suspend { flow.collect(collector) }.startCoroutineUninterceptedOrReturn(continuation)
}
