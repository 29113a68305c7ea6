package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * A producer: the coroutine [j0] starts sends into channel [a], which is closed when the block ends
 * (with its failure, if any).
 */
class ChannelProducer(context: CoroutineContext, @JvmField val a: Channel<Any?>) : CoroutineScope {
    override var coroutineContext: CoroutineContext = context
        private set

    fun j0(start: CoroutineStart, receiver: Any?, block: Function2<Any?, Any?, Any?>) {
        CoroutineScope(coroutineContext).launch(start = start) {
            this@ChannelProducer.coroutineContext = coroutineContext
            try {
                suspendCoroutineUninterceptedOrReturn<Any?> { block.invoke(receiver, it) }
                a.close()
            } catch (e: Throwable) {
                a.close(e)
                throw e
            }
        }
    }
}
