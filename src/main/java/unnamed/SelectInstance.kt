package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.selects.SelectClause0
import kotlinx.coroutines.selects.SelectClause1
import kotlinx.coroutines.selects.select

/**
 * A select in [context]: clauses are registered with [f], then [c] (or [d]) waits for the first to
 * fire and returns its block's result.
 */
class SelectInstance(@JvmField val context: CoroutineContext) {
    @Volatile
    @JvmField
    var state: Any? = SelectClauses()

    fun f(clause: SelectClause1<Any?>, block: Function2<Any?, Any?, Any?>) {
        (state as SelectClauses).add { clause { value -> suspendCoroutineUninterceptedOrReturn { block.invoke(value, it) } } }
    }

    fun f(clause: SelectClause0, block: Function1<Any?, Any?>) {
        (state as SelectClauses).add { clause { suspendCoroutineUninterceptedOrReturn { block.invoke(it) } } }
    }

    fun c(cont: Continuation<Any?>): Any? {
        val clauses = state as SelectClauses
        val run: suspend () -> Any? = { select { clauses.forEach { it() } } }
        return run.startCoroutineUninterceptedOrReturn(cont)
    }

    fun d(cont: Continuation<Any?>): Any? = c(cont)

    companion object {
        /** Offset of [state], for volatile reads through UnsafeHolder.UNSAFE. */
        @JvmField
        val a0: Long = UnsafeHolder.UNSAFE.objectFieldOffset(SelectInstance::class.java.getDeclaredField("state"))
    }
}
