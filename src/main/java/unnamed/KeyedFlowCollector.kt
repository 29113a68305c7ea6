/*
 * Collects upstream through a chain of wrappers built on each collect call from the downstream
 * collector, transform and kind.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class KeyedFlowCollector<T>(
    val upstream: Flow<T>,
    val transform: ValueKey,
    val kind: Byte
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        val keyedCollector = TransformWrapper(CollectorSink(collector), transform, kind)
        upstream.collect(SinkCollector(keyedCollector))
    }
}
