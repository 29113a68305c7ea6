package unnamed

import kotlinx.coroutines.flow.Flow

/** A flow buffered with the given capacity (-1: conflated, only the latest value waits). */
object ServiceFlowFactory {
    fun create(flow: Flow<Any?>, capacity: Int): EventStream = FlowBuffers.buffer(flow, capacity)
}
