package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.selects.SelectClause1

/** A [channel] as its owners use it. */
class ChannelHandle(@JvmField val channel: Channel<Any?>) {
    /**
     * Offers [element] without waiting: Unit when taken, [ChannelClosed] with the close cause when
     * closed, [ChannelFailed] when full.
     */
    fun offer(element: Any?): Any? {
        val result = channel.trySend(element)
        return when {
            // kotlinx stands in ClosedSendChannelException for a missing close cause
            result.isClosed -> ChannelClosed(result.exceptionOrNull().takeUnless { it is ClosedSendChannelException })
            result.isFailure -> ChannelFailed()
            else -> Unit
        }
    }

    /** Select clause that receives the next element. */
    fun onReceive(): SelectClause1<Any?> = channel.onReceive
}
