/*
 * Awaits every deferred in the collection and returns their results in order for callers that pass
 * a continuation by hand; the first failure fails the whole wait.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll

object Awaits {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun awaitAll(deferreds: Collection<Any?>, continuation: Continuation<Any?>): Any? =
        suspend { (deferreds as Collection<Deferred<Any?>>).awaitAll() }.startCoroutineUninterceptedOrReturn(continuation)
}
