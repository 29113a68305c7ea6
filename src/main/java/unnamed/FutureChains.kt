package unnamed

import java.util.concurrent.Executor

object FutureChains {
    /** Once input is done, runs function on executor with its value; the result follows the future function gives. */
    @JvmStatic
    fun transformAsync(input: ListenableFuture<Any?>, function: OutputCollector, executor: Executor): ListenableFuture<Any?> {
        val output = ListenableFuture<Any?>()
        input.whenCompleteAsync({ value, failure ->
            if (failure != null) {
                output.completeExceptionally(failure)
                return@whenCompleteAsync
            }
            try {
                function.apply(value).whenComplete { next, nextFailure ->
                    if (nextFailure != null) output.completeExceptionally(nextFailure) else output.complete(next)
                }
            } catch (e: Throwable) {
                output.completeExceptionally(e)
            }
        }, executor)
        return output
    }
}
