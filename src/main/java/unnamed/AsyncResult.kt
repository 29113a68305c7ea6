package unnamed

import kotlin.coroutines.Continuation

/** Returns the outcome of await, or COROUTINE_SUSPENDED and resumes continuation with it later. */
interface AsyncResult {
    fun await(continuation: Continuation<Any?>): Any?
}
