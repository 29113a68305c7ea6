package unnamed

import kotlin.coroutines.Continuation

/** Returns the outcome of start, or COROUTINE_SUSPENDED and resumes continuation with it later. */
interface StartupTask {
    fun start(continuation: Continuation<Any?>): Any?
}
