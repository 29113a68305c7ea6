package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * A producer: the coroutine [start] starts sends into [channel], which is closed when the block
 * ends (with its failure, if any).
 */
class ChannelProducer(context: CoroutineContext, @JvmField val channel: Channel<Any?>) : CoroutineScope {
    override var coroutineContext: CoroutineContext = context
        private set

    fun start(start: CoroutineStart, receiver: Any?, block: Function2<Any?, Any?, Any?>) {
        CoroutineScope(coroutineContext).launch(start = start) {
            this@ChannelProducer.coroutineContext = coroutineContext
            try {
                suspendCoroutineUninterceptedOrReturn<Any?> { block.invoke(receiver, it) }
                channel.close()
            } catch (e: Throwable) {
                channel.close(e)
                throw e
            }
        }
    }
}
