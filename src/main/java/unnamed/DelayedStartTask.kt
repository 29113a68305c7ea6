package unnamed

import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeout

class DelayedStartTask<T>(
    val owner: TaskHost,
    val scope: suspend () -> T,
    delayMillis: Long
) {
    // Kept as a short and widened again when the timeout starts.
    val delayMillis: Short = delayMillis.toShort()

    suspend operator fun invoke(): T {
        val deferred = owner.coroutineScope.async(owner.dispatcher) { scope() }
        // The timeout cancels only the await, not the async job. A 40000 ms delay arrives here as
        // -25536.
        return withTimeout(delayMillis.toLong()) { deferred.await() }
    }
}
