package unnamed

import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeout

class DelayedStartTask<T>(
    val owner: TaskHost,
    val scope: suspend () -> T,
    delayMillis: Long
) {
    val delayMillis: Long = delayMillis

    suspend operator fun invoke(): T {
        val deferred = owner.coroutineScope.async(owner.dispatcher) { scope() }
        // The timeout cancels only the await, not the async job.
        return withTimeout(delayMillis) { deferred.await() }
    }
}
