package unnamed

import kotlin.coroutines.Continuation

/** A cold flow: [c] collects it into the collector, returning COROUTINE_SUSPENDED while it waits. */
interface ColdFlow {
    fun c(collector: g30<Any?>, cont: Continuation<Any?>): Any?
}
