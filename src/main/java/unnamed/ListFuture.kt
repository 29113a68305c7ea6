package unnamed

import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger

/**
 * The values of futures in order, once every one has completed. With allMustSucceed the first
 * failure fails the list; without it a failed future gives null.
 */
class ListFuture(futures: List<Any?>, allMustSucceed: Boolean, executor: Executor) : CompletableFuture<List<Any?>>() {
    init {
        val values = arrayOfNulls<Any?>(futures.size)
        val remaining = AtomicInteger(futures.size)
        if (futures.isEmpty()) complete(emptyList())
        futures.forEachIndexed { index, future ->
            (future as CompletableFuture<*>).whenCompleteAsync({ value, failure ->
                if (failure != null && allMustSucceed) {
                    completeExceptionally(failure)
                } else {
                    values[index] = if (failure == null) value else null
                    if (remaining.decrementAndGet() == 0) complete(values.toList())
                }
            }, executor)
        }
    }
}
