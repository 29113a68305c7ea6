package unnamed

/** A flow in continuation form: collect returns Unit, or COROUTINE_SUSPENDED and resumes [continuation] later. */
fun interface FlowSource {
    fun collect(collector: FlowSink, continuation: Resumable): Any?
}
