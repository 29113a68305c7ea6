/*
 * Joins a job for a continuation-passing caller. It returns Unit at once, or COROUTINE_SUSPENDED
 * until the job completes.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object JobJoins {
    /** Waits for [job] to complete. */
    @JvmStatic
    fun join(job: JobHandle, cont: Continuation<Any?>): Any? {
        val run: suspend () -> Any? = { job.job.join() }
        return run.startCoroutineUninterceptedOrReturn(cont)
    }
}
