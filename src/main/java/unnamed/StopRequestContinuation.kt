/*
 * Passes a stop request to the ServiceController and completes the waiting SuspendAction with its
 * result, logging any failure under the FlClash tag first.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope

class StopRequestContinuation(
    private val service: SuspendAction,
    private val stopper: ServiceController,
    private val request: StopRequest,
) {
    suspend fun invoke(scope: CoroutineScope) {
        // runCatching also catches CancellationException, so a cancelled request still completes
        // service, with false.
        val outcome = runCatching {
            val registry = ServiceController.registry
            stopper.processStopRequest(request)
        }
        val error = outcome.exceptionOrNull()
        if (error != null) {
            Log.d("FlClash", "Unable to process service stop request: $error")
        }
        // A failed request is reported as false
        service.complete(outcome.getOrDefault(false))
    }
}
