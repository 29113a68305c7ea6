package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** The mapLatest step: emits what the handler makes of each value. */
class TransformLatestBlock(val handler: suspend (Any?) -> Any?, completion: Resumable?, val tag: Byte) :
    suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) = collector.emit(handler(value))
}
