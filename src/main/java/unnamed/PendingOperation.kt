package unnamed

import kotlin.coroutines.Continuation

/** Returns the outcome of execute, or COROUTINE_SUSPENDED and resumes continuation with it later. */
interface PendingOperation {
    fun execute(continuation: Continuation<Any?>): Any?
}
