package unnamed

import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor

/** A future that runs listeners on an executor once it is done. */
class ListenableFuture<T> : CompletableFuture<T>() {
    fun addListener(listener: Runnable, executor: Executor) {
        whenComplete { _, _ -> executor.execute(listener) }
    }
}
