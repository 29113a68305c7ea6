/*
 * Wraps a flow buffered to the given channel capacity as an EventStream.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer

object FlowBuffers {
    @JvmStatic
    fun buffer(flow: Flow<Any?>, capacity: Int): EventStream = EventStream(flow.buffer(capacity))
}
