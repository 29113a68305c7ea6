/*
 * Runs a block under a time limit. withTimeoutOrNull drives a resumable frame, and runTimeoutBlock
 * schedules the timeout on the caller's delay before starting the block undispatched. A timeout
 * raised for this call's own coroutine becomes null, and other timeouts propagate.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref

object TimeoutCoroutines {

    /**
     * Schedules the timeout on the delay from the caller's context, and disposes its handle
     * through DisposeHandler when the coroutine's job completes.
     */
    @JvmStatic
    fun runTimeoutBlock(coroutine: TimeoutCoroutine, block: Function2<Any?, Any?, Any?>): Any? {
        // The scheduled handle is attached to the coroutine before StartUndispatched.start starts
        // the block.
        val handle = ContextDelay.of(coroutine.uCont.context).invokeOnTimeout(coroutine.timeMillis, coroutine, coroutine.blockContext)
        coroutine.job.invokeOnCompletion(DisposeHandler(handle))
        return StartUndispatched.start(coroutine, false, coroutine, block)
    }

    /**
     * Runs [block] with a time limit; returns null when the limit is not positive or when the block
     * is cancelled by its own timeout.
     */
    @JvmStatic
    fun withTimeoutOrNull(timeMillis: Long, block: Function2<Any?, Any?, Any?>, continuation: Continuation<Any?>): Any? {
        val frame: WithTimeoutOrNullFrame
        // A set high bit marks a resume of this same frame; clearing it turns Int.MIN_VALUE + 1
        // into label 1.
        if (continuation is WithTimeoutOrNullFrame && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label = continuation.label - Int.MIN_VALUE
            frame = continuation
        } else {
            frame = WithTimeoutOrNullFrame(continuation)
        }
        val result = frame.result
        val label = frame.label
        val holder: Ref.ObjectRef<Any?>
        val timeout: TimeLimitException
        if (label == 0) {
            ResultKt.throwOnFailure(result)
            // For example, a limit of 0 returns null without running the block.
            if (timeMillis <= 0L) {
                return null
            }
            holder = Ref.ObjectRef()
            timeout = try {
                frame.holder = holder
                frame.label = 1
                val coroutine = TimeoutCoroutine(timeMillis, frame)
                // Records which coroutine this call created, so a caught timeout can be matched to
                // it.
                holder.element = coroutine
                val value = runTimeoutBlock(coroutine, block)
                if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return value
            } catch (e: TimeLimitException) {
                e
            }
        } else {
            if (label != 1) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            holder = frame.holder
            timeout = try {
                ResultKt.throwOnFailure(result)
                return result
            } catch (e: TimeLimitException) {
                e
            }
        }
        // A timeout belonging to another coroutine is rethrown; only this call's own timeout
        // yields null.
        if (timeout.coroutine !== holder.element) {
            throw timeout
        }
        return null
    }
}
