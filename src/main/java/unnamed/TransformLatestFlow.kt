/*
 * Builds the transformLatest pipeline afresh on each collect, so every collector runs its own copy
 * of source and transform.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest

/** source.transformLatest(transform) run in context with the given buffer. */
class TransformLatestFlow(
    val transform: suspend (FlowCollector<Any?>, Any?) -> Unit,
    val source: Flow<Any?>,
    val context: CoroutineContext,
    val capacity: Int,
    val onBufferOverflow: BufferOverflow
) : Flow<Any?> {
    /**
     * A new source value cancels the transform still running on the previous one; flowOn moves
     * source, transform and buffer into context, while collector stays in the caller's context.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) =
        source.transformLatest { transform(this, it) }.buffer(capacity, onBufferOverflow).flowOn(context).collect(collector)
}
