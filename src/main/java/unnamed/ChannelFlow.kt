package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * A channel flow: collecting runs [d] in a producer with context [V], channel capacity [W] and
 * overflow [X], and emits what it sends (SuspendLambdaRunner kind 3).
 */
abstract class ChannelFlow(@JvmField val V: CoroutineContext, @JvmField val W: Int, @JvmField val X: BufferOverflow) : ColdFlow {
    /** Sends the flow's values into [producer]. */
    abstract fun d(producer: ChannelProducer, cont: Continuation<Any?>): Any?

    override fun c(collector: FlowCollector<Any?>, cont: Continuation<Any?>): Any? {
        val body = SuspendLambdaRunner(collector, this, null, 3)
        val run: suspend () -> Any? = {
            coroutineScope { suspendCoroutineUninterceptedOrReturn<Any?> { body.invoke(ContextScope(coroutineContext), it) } }
        }
        return run.startCoroutineUninterceptedOrReturn(cont)
    }
}
