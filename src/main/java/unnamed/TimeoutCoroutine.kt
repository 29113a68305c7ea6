package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

/**
 * The coroutine a time-limited block runs in: its own Job, a child of the caller's, which run()
 * cancels with TimeLimitException when the limit of [timeMillis] is reached. When the block ends,
 * the Job ends and the caller's continuation [uCont] is resumed with the block's result.
 */
class TimeoutCoroutine(@JvmField val timeMillis: Long, @JvmField val uCont: Continuation<Any?>) : Continuation<Any?>, Runnable {
    @JvmField
    val job = Job(uCont.context[Job])

    /** The block's context: the caller's with this coroutine's Job. */
    @JvmField
    val blockContext: CoroutineContext = uCont.context + job

    /** The timeout that fired, if it did. */
    @JvmField
    var timedOut: TimeLimitException? = null

    override val context: CoroutineContext get() = blockContext

    override fun run() {
        val timeout = TimeLimitException("Timed out waiting for $timeMillis ms", this)
        timedOut = timeout
        job.cancel(timeout)
    }

    override fun resumeWith(result: Result<Any?>) {
        if (result.isSuccess) job.complete() else job.cancel()
        // Resumed through the caller's dispatcher, as the block may end on another thread.
        (uCont.context[ContinuationInterceptor]?.interceptContinuation(uCont) ?: uCont).resumeWith(result)
    }
}
