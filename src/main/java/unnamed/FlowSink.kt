package unnamed

/** A collector in continuation form: emit returns Unit, or COROUTINE_SUSPENDED and resumes [continuation] later. */
fun interface FlowSink {
    fun emit(value: Any?, continuation: Resumable): Any?
}
