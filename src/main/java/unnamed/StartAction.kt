package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Emits the monitor's current state before any service event. */
class StartAction(val monitor: ServiceMonitor, completion: Resumable?, val tag: Byte) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) = collector.emit(monitor.currentState())
}
