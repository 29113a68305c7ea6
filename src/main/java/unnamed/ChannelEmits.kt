package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

object ChannelEmits {
    /**
     * Emits all that [producer] sends into [collector]; with [consume] the channel is cancelled
     * after.
     */
    @JvmStatic
    fun emitAll(collector: FlowCollector<Any?>, producer: ChannelProducer, consume: Boolean, cont: Continuation<Any?>): Any? {
        val run: suspend () -> Any? = {
            try {
                for (value in producer.channel) collector.emit(value)
            } finally {
                if (consume) producer.channel.cancel()
            }
        }
        return run.startCoroutineUninterceptedOrReturn(cont)
    }
}
