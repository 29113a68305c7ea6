/*
 * emit runs collector.emit as a coroutine on the caller's continuation, returning its result or
 * COROUTINE_SUSPENDED when the collector suspends.
 */
package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

/** A kotlinx FlowCollector as a FlowSink. */
class CollectorSink<T>(val collector: FlowCollector<T>) : FlowSink {
    /**
     * T is erased, so a wrongly typed value fails only inside the collector.
     */
    @Suppress("UNCHECKED_CAST")
    override fun emit(value: Any?, continuation: Resumable): Any? =
        (suspend { collector.emit(value as T) }).startCoroutineUninterceptedOrReturn(continuation)
}
