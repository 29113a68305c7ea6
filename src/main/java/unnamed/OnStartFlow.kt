package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onStart

/** Runs action on each collector before the upstream's values. */
class OnStartFlow(val action: suspend (FlowCollector<Any?>) -> Unit, val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) =
        upstream.onStart { action(this) }.collect(collector)
}
