package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.SendChannel

/** The sending side of channel [a]. */
class ChannelSender(@JvmField val a: SendChannel<Any?>) {
    /** Sends [element], returning COROUTINE_SUSPENDED while the channel is full. */
    fun c(cont: Continuation<Any?>, element: Any?): Any? {
        val run: suspend () -> Any? = { a.send(element) }
        return run.startCoroutineUninterceptedOrReturn(cont)
    }
}
