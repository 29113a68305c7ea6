package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A continuation that its Job can cancel: getResult waits in kotlinx's suspendCancellableCoroutine
 * and hands it the resume that arrives, before or after. resumeMode is kept as given.
 */
class CancellableContinuationImpl<T>(val resumeMode: Int, private val delegate: Continuation<T>) : Continuation<T> {
    private var waiting: CancellableContinuation<T>? = null
    private var early: Result<T>? = null

    override val context: CoroutineContext get() = delegate.context

    /** The wait in getResult is cancellable by itself: kotlinx ties it to the context's Job. */
    fun initCancellability() {}

    override fun resumeWith(result: Result<T>) {
        val target = synchronized(this) {
            waiting ?: run {
                early = result
                return
            }
        }
        target.resumeWith(result)
    }

    /** COROUTINE_SUSPENDED, or the value when the resume came first. */
    fun getResult(): Any? = (suspend {
        suspendCancellableCoroutine<T> { cont ->
            synchronized(this) {
                early?.let { cont.resumeWith(it) } ?: run { waiting = cont }
            }
        }
    }).startCoroutineUninterceptedOrReturn(delegate)
}
