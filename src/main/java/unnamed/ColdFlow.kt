package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/** A cold flow: [c] collects it into the collector, returning COROUTINE_SUSPENDED while it waits. */
interface ColdFlow {
    fun c(collector: FlowCollector<Any?>, cont: Continuation<Any?>): Any?
}
