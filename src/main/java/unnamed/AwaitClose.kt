/*
 * Suspends the caller until a producer's channel closes, then runs a cleanup callback.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object AwaitClose {
    /** Waits until [producer]'s channel is closed or cancelled, then runs [onClose]. */
    @JvmStatic
    fun await(producer: ChannelProducer, onClose: () -> Unit, cont: Continuation<Any?>): Any? {
        val run: suspend () -> Any? = {
            try {
                // invokeOnClose accepts only one handler per channel; the waiter resumes once the
                // channel is closed or cancelled.
                suspendCancellableCoroutine<Unit> { waiter -> producer.channel.invokeOnClose { waiter.resume(Unit) } }
            } finally {
                // Because this runs in a finally block, onClose also runs when the wait itself is
                // cancelled.
                onClose()
            }
        }
        return run.startCoroutineUninterceptedOrReturn(cont)
    }
}
