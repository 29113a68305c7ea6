package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

object FlowOps {
    /** Drops values equal to the one before. */
    fun transform(flow: Flow<Any?>): Flow<Any?> = flow.distinctUntilChanged()
}
