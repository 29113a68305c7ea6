// Stand-in for the camera graph (camera-pipe's CameraGraph), which would talk to the camera device.
// It hands out one session at a time: a session takes the single token and gives it back when it
// closes. Closing the graph cancels every acquisition that waits or comes later.
package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.Channel
import java.util.concurrent.CancellationException

open class CameraGraph(val controller: Controller3A) {
    private val tokens = Channel<Unit>(1).apply { trySend(Unit) }

    suspend fun session(): GraphSession {
        tokens.receive()
        return GraphSession(controller) { tokens.trySend(Unit) }
    }

    /** The session, or COROUTINE_SUSPENDED while another one is open. */
    open fun acquireSession(continuation: kotlin.coroutines.Continuation<Any?>): Any? =
        suspend { session() }.startCoroutineUninterceptedOrReturn(continuation)

    fun close() {
        tokens.cancel(CancellationException("CameraGraph is closed"))
    }
}
