package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.SendChannel

/** The sending side of [channel]. */
class ChannelSender(@JvmField val channel: SendChannel<Any?>) {
    /** Sends [element], returning COROUTINE_SUSPENDED while the channel is full. */
    fun send(cont: Continuation<Any?>, element: Any?): Any? {
        val run: suspend () -> Any? = { channel.send(element) }
        return run.startCoroutineUninterceptedOrReturn(cont)
    }
}
