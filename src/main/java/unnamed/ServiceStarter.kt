/*
 * Runs one start request on the controller and completes the PendingResult with its result. If
 * processing throws, it logs the error, removes the request from pendingRequests and calls cleanUp
 * first, then completes with false.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope

class ServiceStarter(
    private val pending: PendingResult,
    private val controller: ServiceController,
    private val request: StartRequest
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val target = pending
        val outcome = runCatching { controller.processStartRequest(request) }

        val failure = outcome.exceptionOrNull()
        if (failure != null) {
            Log.d("FlClash", "Unable to process service start request: $failure")
            controller.pendingRequests.remove(request)
            controller.cleanUp()
        }
        // A failed start is reported as false
        target.complete(outcome.getOrDefault(false))
    }
}
