package unnamed

import kotlinx.coroutines.flow.Flow

object FlowOps {
    /** Drops values equal to the one before. */
    fun transform(flow: Flow<Any?>): Flow<Any?> = FlowOperators.distinctUntilChanged(flow)
}
