package unnamed

import kotlinx.coroutines.flow.FlowCollector

interface UpdateFlow {
    /** Collects the updates into collector. */
    suspend fun collect(collector: FlowCollector<Any?>)
}
