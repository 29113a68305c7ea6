package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

/** A FlowSink as a kotlinx FlowCollector: emit hands on to the sink with a continuation. */
class SinkCollector(val sink: FlowSink) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        suspendCoroutineUninterceptedOrReturn<Any?> { cont ->
            // A later resume goes through the caller's dispatcher.
            val caller = cont.intercepted()
            sink.emit(value, object : Resumable {
                override val context: CoroutineContext get() = caller.context
                override fun resumeWith(result: Result<Any?>) = caller.resumeWith(result)
            })
        }
    }
}
