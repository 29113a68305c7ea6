package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.selects.SelectClause1

/** Channel [a] as its owners use it. */
class oa(@JvmField val a: Channel<Any?>) {
    /** Offers [element] without waiting: Unit when taken, [xk] with the close cause when closed, [yk] when full. */
    fun p(element: Any?): Any? {
        val result = a.trySend(element)
        return when {
            // kotlinx stands in ClosedSendChannelException for a missing close cause
            result.isClosed -> xk(result.exceptionOrNull().takeUnless { it is ClosedSendChannelException })
            result.isFailure -> yk()
            else -> Unit
        }
    }

    /** Select clause that receives the next element. */
    fun l(): SelectClause1<Any?> = a.onReceive
}
