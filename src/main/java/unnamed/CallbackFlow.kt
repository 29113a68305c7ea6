package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

/** A callback flow: its [block] is called with the producer and sends into it. */
class CallbackFlow(
    private val block: Function2<Any?, Any?, Any?>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = Channel.BUFFERED,
    overflow: BufferOverflow = BufferOverflow.SUSPEND,
) : ChannelFlow(context, capacity, overflow) {
    override fun sendTo(producer: ChannelProducer, cont: Continuation<Any?>): Any? = block.invoke(producer, cont)
}
