package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * A channel flow: collecting runs [sendTo] in a producer with [context], channel [capacity] and
 * [overflow], and emits what it sends (SuspendLambdaRunner kind 3).
 */
abstract class ChannelFlow(@JvmField val context: CoroutineContext, @JvmField val capacity: Int, @JvmField val overflow: BufferOverflow) : ColdFlow {
    /** Sends the flow's values into [producer]. */
    abstract fun sendTo(producer: ChannelProducer, cont: Continuation<Any?>): Any?

    override fun collect(collector: FlowCollector<Any?>, cont: Continuation<Any?>): Any? {
        val body = SuspendLambdaRunner(collector, this, null, 3)
        val run: suspend () -> Any? = {
            coroutineScope { suspendCoroutineUninterceptedOrReturn<Any?> { body.invoke(ContextScope(coroutineContext), it) } }
        }
        return run.startCoroutineUninterceptedOrReturn(cont)
    }
}
