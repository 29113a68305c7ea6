package unnamed

import kotlin.coroutines.Continuation

/** Returns the outcome of get, or COROUTINE_SUSPENDED and resumes continuation with it later. */
interface SuspendSupplier {
    fun get(continuation: Continuation<Any?>): Any?
}
