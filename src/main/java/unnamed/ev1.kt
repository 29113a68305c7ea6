package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

object ev1 {
    /** Launches [block] in [scope]; null context and start mean none added and DEFAULT. */
    @JvmStatic
    fun a(scope: qp, context: CoroutineContext?, start: up?, block: Function2<Any?, Any?, Any?>, mask: Int): et =
        et(scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT) {
            suspendCoroutineUninterceptedOrReturn<Any?> { block.invoke(qp(coroutineContext), it) }
        })

    @JvmStatic
    fun b(scope: qp, context: CoroutineContext?, start: up?, block: Function2<Any?, Any?, Any?>, mask: Int): et =
        a(scope, context, start, block, mask)
}
