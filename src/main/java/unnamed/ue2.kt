package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.ensureActive

object ue2 {
    /** Throws the cancellation of the context's Job if it is no longer active. */
    @JvmStatic
    fun a(context: CoroutineContext) = context.ensureActive()

    /**
     * Runs [handler] when the coroutine's Job completes; if it already has, at once only when
     * [invokeImmediately].
     */
    @JvmStatic
    fun b(coroutine: TimeoutCoroutine, invokeImmediately: Boolean, handler: (Throwable?) -> Unit): DisposableHandle {
        if (!invokeImmediately && coroutine.job.isCompleted) return DisposableHandle {}
        return coroutine.job.invokeOnCompletion(handler)
    }
}
