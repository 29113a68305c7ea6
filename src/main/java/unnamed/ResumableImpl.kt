package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * The base of every lambda and frame: resuming hands the raw result (the value, or the failure that
 * throwOnFailure rethrows) to invokeSuspend and passes what it returns on to the completion, unless
 * it suspended again.
 */
abstract class ResumableImpl(completion: kotlin.coroutines.Continuation<*>?) : Resumable {
    @Suppress("UNCHECKED_CAST")
    val completion: kotlin.coroutines.Continuation<Any?>? = completion as kotlin.coroutines.Continuation<Any?>?

    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    abstract fun invokeSuspend(result: Any?): Any?

    /** Lets go of what the frame holds for later resumes; a plain frame holds nothing. */
    open fun releaseIntercepted() {}

    override fun resumeWith(result: Result<Any?>) {
        val raw: Any? = if (result.isFailure) result else result.getOrNull()
        val outcome = try {
            invokeSuspend(raw)
        } catch (e: Throwable) {
            completion?.resumeWith(Result.failure(e))
            return
        }
        if (outcome !== COROUTINE_SUSPENDED) {
            completion?.resumeWith(Result.success(outcome))
        }
    }
}
