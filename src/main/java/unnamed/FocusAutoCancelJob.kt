/*
 * Waits for the given duration, then fails the session result with a cancellation. It then clears
 * the controller's current request under its lock, applies the change with update and completes
 * the completer.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.delay

class FocusAutoCancelJob(
    durationMs: Long,
    private val controller: FocusController,
    private val completer: Completer,
    private val job: SessionResult
) {
    private val durationMs: Long = durationMs

    suspend fun run() {
        // delay returns immediately for values that are not positive.
        val duration = durationMs
        delay(duration)

        if (CameraLogger.isDebugEnabled("CXCP")) {
            Log.d("CXCP", "triggerAutoCancel: auto-canceling after $duration ms")
        }
        job.completeExceptionally(CancelledOperationException("Cancelled by cancelFocusAndMetering()"))
        val requestControl = controller.requestControl
        synchronized(requestControl.lock) {
            // The lock guards only this write.
            requestControl.currentRequest = null
        }
        // Runs outside the lock, after the request has been cleared.
        requestControl.update()
        completer.complete()
    }
}
