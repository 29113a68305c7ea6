package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

/** A FlowSink as a kotlinx FlowCollector: emit hands on to the sink with a continuation. */
class SinkCollector(val sink: FlowSink) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        suspendCoroutineUninterceptedOrReturn<Any?> { sink.emit(value, it.asResumable()) }
    }
}
