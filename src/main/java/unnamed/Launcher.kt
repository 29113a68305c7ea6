/*
 * Launches a coroutine in a ContextScope for continuation-passing callers and returns it wrapped
 * as a JobHandle.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

object Launcher {
    /** Launches [block] in [scope]; null context and start mean none added and DEFAULT. */
    @JvmStatic
    fun launch(scope: ContextScope, context: CoroutineContext?, start: CoroutineStart?, block: Function2<Any?, Any?, Any?>, mask: Int): JobHandle =
        JobHandle(scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT) {
            // The block gets a new ContextScope over the coroutine's context, plus its
            // continuation. If the block returns COROUTINE_SUSPENDED, the coroutine waits until
            // the block resumes that continuation.
            suspendCoroutineUninterceptedOrReturn<Any?> { block.invoke(ContextScope(coroutineContext), it) }
        })

    /**
     * Forwards every argument unchanged to launch.
     */
    @JvmStatic
    fun launchWithDefaults(scope: ContextScope, context: CoroutineContext?, start: CoroutineStart?, block: Function2<Any?, Any?, Any?>, mask: Int): JobHandle =
        launch(scope, context, start, block, mask)
}
