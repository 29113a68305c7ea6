package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.mapLatest

/** Maps each service event to its state, dropping a mapping that a newer event overtakes. */
class MappedFlow(val source: Flow<Any?>, val tag: Byte) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) =
        source.mapLatest { (it as ServiceEvent).state }.collect(collector)
}
