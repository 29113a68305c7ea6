package unnamed

import kotlin.coroutines.Continuation

/** A value that may not be there yet; await returns it or COROUTINE_SUSPENDED. */
interface PendingValue {
    fun await(continuation: Continuation<Any?>): Any?
}
