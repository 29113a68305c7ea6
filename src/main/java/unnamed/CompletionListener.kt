package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException

/** Runs once the future is done and hands its value or failure to the callback. */
class CompletionListener(val future: ListenableFuture<Any?>, val callback: FlowRetry, val kind: Byte) : Runnable {
    override fun run() {
        val value = try {
            future.get()
        } catch (e: ExecutionException) {
            callback.onFailure(e.cause ?: e)
            return
        } catch (e: CancellationException) {
            callback.onFailure(e)
            return
        }
        callback.onSuccess(value)
    }
}
