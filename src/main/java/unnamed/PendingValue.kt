package unnamed

/** A value awaited with a continuation: the value itself, or COROUTINE_SUSPENDED and a resume. */
interface PendingValue {
    fun await(continuation: kotlin.coroutines.Continuation<Any?>): Any?
}
