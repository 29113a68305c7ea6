/*
 * Runs the actor's request loop on the continuation passed as the second argument. The loop
 * receives each request from the actor's channel and hands it to the actor's handler, then
 * decrements the pending count.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.ensureActive

/** The actor's processing job: handles queued requests until none is left to handle. */
class ActorProcessingJob(private val actor: RequestActor, completion: Continuation<*>?) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val run: suspend () -> Any? = {
            do {
                actor.scope.ensureActive()
                val request = actor.channel.channel.receive()
                // The loop receives one request before its first decrement, so a count of 2 on
                // entry handles exactly two requests and then returns.
                suspendCoroutineUninterceptedOrReturn<Any?> { actor.handler.invoke(request, it) }
            } while ((actor.pending.count as AtomicInteger).decrementAndGet() != 0)
        }
        return run.startCoroutineUninterceptedOrReturn(p2 as Continuation<Any?>)
    }
}
