/*
 * Runs the first operators of a flow for continuation-passing callers. Each starts a suspend block
 * on the given continuation and returns its value at once, or COROUTINE_SUSPENDED and resumes the
 * continuation later.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

object FlowTerminals {
    @JvmStatic
    fun first(flow: Flow<Any?>, predicate: suspend (Any?) -> Boolean, continuation: Continuation<Any?>): Any? =
        suspend { flow.first(predicate) }.startCoroutineUninterceptedOrReturn(continuation)

    /**
     * Without a predicate, takes the flow's first value; an empty flow ends in
     * NoSuchElementException.
     */
    @JvmStatic
    fun firstResult(flow: Flow<Any?>, continuation: Continuation<Any?>): Any? =
        suspend { flow.first() }.startCoroutineUninterceptedOrReturn(continuation)
}
