package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer

/** A flow buffered with the given capacity (-1: conflated, only the latest value waits). */
class ServiceFlowFactory(val flow: Flow<Any?>) {
    fun collect(collector: FlowCollector<Any?>, continuation: Continuation<Any?>): Any? =
        suspend { flow.collect(collector) }.startCoroutineUninterceptedOrReturn(continuation)

    companion object {
        fun create(flow: Flow<Any?>, capacity: Int) = ServiceFlowFactory(flow.buffer(capacity))
    }
}
