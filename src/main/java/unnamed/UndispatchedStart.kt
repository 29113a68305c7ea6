package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.coroutineScope

object UndispatchedStart {
    /**
     * Starts block at once in a child scope of the scope's context, returning its result or
     * COROUTINE_SUSPENDED; the block's receiver is the child scope that coroutineScope makes, and
     * failures are always rethrown.
     */
    @JvmStatic
    fun startOrReturn(scope: ScopeCoroutine, alwaysThrow: Boolean, receiver: Any?, block: SuspendBlock): Any? =
        suspend {
            coroutineScope { suspendCoroutineUninterceptedOrReturn<Any?> { block.startTagged(this, it) } }
        }.startCoroutineUninterceptedOrReturn(scope.uCont)
}
