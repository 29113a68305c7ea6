/*
 * Awaits a CompletionStage for a continuation-passing caller. The result is the stage's value at
 * once, or COROUTINE_SUSPENDED, with the continuation resumed once the stage completes.
 */
package unnamed

import java.util.concurrent.CompletionStage
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.future.await

object FutureAwaits {
    @JvmStatic
    fun await(future: CompletionStage<*>, continuation: Continuation<Any?>): Any? =
        awaiting(future).startCoroutineUninterceptedOrReturn(continuation)

    private fun awaiting(future: CompletionStage<*>): suspend () -> Any? = { future.await() }
}
