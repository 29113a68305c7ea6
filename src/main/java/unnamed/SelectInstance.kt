package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.selects.SelectClause0
import kotlinx.coroutines.selects.SelectClause1
import kotlinx.coroutines.selects.select

/**
 * A select in [context]: clauses are registered with [register], then [doSelect] (or
 * [doSelectSuspend]) waits for the first to fire and returns its block's result.
 */
class SelectInstance(@JvmField val context: CoroutineContext) {
    @Volatile
    @JvmField
    var state: Any? = SelectClauses()

    fun register(clause: SelectClause1<Any?>, block: Function2<Any?, Any?, Any?>) {
        (state as SelectClauses).add { clause { value -> suspendCoroutineUninterceptedOrReturn { block.invoke(value, it) } } }
    }

    fun register(clause: SelectClause0, block: Function1<Any?, Any?>) {
        (state as SelectClauses).add { clause { suspendCoroutineUninterceptedOrReturn { block.invoke(it) } } }
    }

    fun doSelect(cont: Continuation<Any?>): Any? {
        val clauses = state as SelectClauses
        val run: suspend () -> Any? = { select { clauses.forEach { it() } } }
        return run.startCoroutineUninterceptedOrReturn(cont)
    }

    fun doSelectSuspend(cont: Continuation<Any?>): Any? = doSelect(cont)

    companion object {
        /** Offset of [state], for volatile reads through UnsafeHolder.UNSAFE. */
        @JvmField
        val stateOffset: Long = UnsafeHolder.UNSAFE.objectFieldOffset(SelectInstance::class.java.getDeclaredField("state"))
    }
}
