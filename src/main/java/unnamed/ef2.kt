package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object ef2 {
    /** Waits for [job] to complete. */
    @JvmStatic
    fun a(job: JobHandle, cont: Continuation<Any?>): Any? {
        val run: suspend () -> Any? = { job.job.join() }
        return run.startCoroutineUninterceptedOrReturn(cont)
    }
}
