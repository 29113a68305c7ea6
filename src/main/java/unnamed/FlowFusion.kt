package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn

object FlowFusion {
    /** Buffers [flow] with the capacity and policy (-3 asks for no buffer) and runs it in [context]. */
    @JvmStatic
    fun <T> fuse(flow: Flow<T>, context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> =
        (if (capacity == -3) flow else flow.buffer(capacity, onBufferOverflow)).flowOn(context)
}
