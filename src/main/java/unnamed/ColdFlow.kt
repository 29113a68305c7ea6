package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * A cold flow: [collect] collects it into the collector, returning COROUTINE_SUSPENDED while it
 * waits.
 */
interface ColdFlow {
    fun collect(collector: FlowCollector<Any?>, cont: Continuation<Any?>): Any?
}
