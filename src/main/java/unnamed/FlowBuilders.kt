package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

object FlowBuilders {
    /** A callback flow whose producer is the tagged block. */
    @JvmStatic
    fun callbackFlow(block: SuspendBlock): Flow<Any?> = callbackFlow {
        suspendCoroutineUninterceptedOrReturn<Any?> { block.startTagged(this, it) }
    }
}
