package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.selects.SelectClause1

/** Channel [a] as its owners use it. */
class oa(@JvmField val a: Channel<Any?>) {
    /** Offers [element] without waiting: Unit when taken, [xk] when closed, [yk] when full. */
    fun p(element: Any?): Any? {
        val result = a.trySend(element)
        return when {
            result.isClosed -> xk(result.exceptionOrNull())
            result.isFailure -> yk()
            else -> Unit
        }
    }

    /** Select clause that receives the next element. */
    fun l(): SelectClause1<Any?> = a.onReceive
}
