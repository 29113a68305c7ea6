package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.Channel

/** A kotlinx channel of batch items for callers that pass continuations by hand. */
class BatchChannel(capacity: Int) {
    private val channel = Channel<Any?>(capacity)

    /** The next element, or COROUTINE_SUSPENDED until the continuation gets it. */
    fun receive(continuation: kotlin.coroutines.Continuation<Any?>): Any? =
        suspend { channel.receive() }.startCoroutineUninterceptedOrReturn(continuation)

    /** The next element if one is ready, else a ChannelFailure. */
    fun tryReceive(): Any? {
        val result = channel.tryReceive()
        return if (result.isSuccess) result.getOrNull() else ChannelFailure(result.exceptionOrNull())
    }

    /** Unit when the element was taken, else a ChannelFailure. */
    fun trySend(element: Any?): Any? {
        val result = channel.trySend(element)
        return if (result.isSuccess) Unit else ChannelFailure(result.exceptionOrNull())
    }

    /** True for the call that closed the channel; cancel also drops what is buffered. */
    fun close(cancel: Boolean, cause: Throwable?): Boolean {
        val closed = channel.close(cause)
        if (cancel) channel.cancel()
        return closed
    }
}
