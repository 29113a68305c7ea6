package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.selects.SelectClause1

/** Channel [a] as its owners use it. */
class ChannelHandle(@JvmField val a: Channel<Any?>) {
    /** Offers [element] without waiting: Unit when taken, [ChannelClosed] with the close cause when closed, [ChannelFailed] when full. */
    fun p(element: Any?): Any? {
        val result = a.trySend(element)
        return when {
            // kotlinx stands in ClosedSendChannelException for a missing close cause
            result.isClosed -> ChannelClosed(result.exceptionOrNull().takeUnless { it is ClosedSendChannelException })
            result.isFailure -> ChannelFailed()
            else -> Unit
        }
    }

    /** Select clause that receives the next element. */
    fun l(): SelectClause1<Any?> = a.onReceive
}
