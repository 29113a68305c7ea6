package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CompletableDeferred

/** A result completed once and awaited by any number of callers. */
open class PendingResult : AsyncResult, ResultSink {
    private val deferred = CompletableDeferred<Any?>()

    override fun complete(value: Any?): Boolean = deferred.complete(value)

    override fun await(continuation: Continuation<Any?>): Any? =
        deferred.await(continuation)
}
