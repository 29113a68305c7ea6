package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The non-null values of a state flow. */
class StateFlowView(val source: Flow<Any?>, val tag: Byte) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { if (it != null) collector.emit(it) }
    }
}
