package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref

/**
 * Drops values while [transform] (a predicate in continuation form) holds for them; from the first
 * value it rejects on, [flag] is set and every value goes to [collector].
 */
class FlaggedSink(private val flag: Ref.BooleanRef, private val collector: FlowSink, private val transform: Function2<Any?, Any?, Any?>) : FlowSink {
    override fun emit(value: Any?, continuation: Resumable): Any? =
        (suspend { pass(value) }).startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun pass(value: Any?) {
        if (!flag.element) {
            val drop = suspendCoroutineUninterceptedOrReturn<Any?> { transform.invoke(value, it.asResumable()) }
            if (drop == true) return
            flag.element = true
        }
        SinkCollector(collector).emit(value)
    }
}
