package unnamed

import android.util.Log
import kotlinx.coroutines.delay

class FocusAutoCancelJob(
    durationMs: Long,
    private val controller: FocusController,
    private val completer: Completer,
    private val job: SessionResult
) {
    // The duration is stored as a short value.
    private val durationMs: Short = durationMs.toShort()

    suspend fun run() {
        // Durations above 32767 ms wrap, so 40000 becomes -25536, and delay returns immediately
        // for values that are not positive.
        val duration = durationMs.toLong()
        delay(duration)

        if (CameraLogger.isDebugEnabled("CXCP")) {
            Log.d("CXCP", "triggerAutoCancel: auto-canceling after $duration ms")
        }
        job.completeExceptionally(CancelledOperationException("Cancelled by cancelFocusAndMetering()"))
        val requestControl = controller.requestControl
        synchronized(requestControl.lock) {
            requestControl.currentRequest = null
        }
        // Runs after the lock is released. The completer fires only after this update.
        requestControl.update()
        completer.complete()
    }
}
