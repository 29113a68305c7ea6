package unnamed

import android.util.Log
import kotlinx.coroutines.sync.withLock

suspend fun retryStillCapture(
    control: StillCaptureControl,
    previousCamera: CaptureCamera?,
) {
    var shouldQueue = true

    // Hand the request to the current camera when it differs from the one that failed.
    val camera = control.camera
    if (camera != null && previousCamera != camera) {
        val submission = control.submit(null, camera)
        submission.invokeOnCompletion(SubmitCompletionHandler(control, submission, null, camera))
        shouldQueue = false
    }

    // When no different camera took the request, it is queued for a later camera to pick up.
    if (!shouldQueue) return

    control.mutex.withLock {
        control.pendingRequests.add(null)
    }

    if (CameraLogger.isDebugEnabled("CXCP")) {
        Log.d(
            "CXCP",
            "StillCaptureRequestControl: failed to submit null, will be retried with a future UseCaseCamera"
        )
    }
}

suspend fun drainPendingCaptures(control: StillCaptureControl) {
    val camera = control.camera ?: return
    // A camera that is not ready leaves the queue untouched for a later drain.
    if (!camera.awaitReady()) return

    control.mutex.withLock {
        // Each polled request is submitted to the ready camera and retried again if that fails.
        while (!control.pendingRequests.isEmpty()) {
            val request = control.pendingRequests.poll()
            val submission = control.submit(request, camera)
            submission.invokeOnCompletion(SubmitCompletionHandler(control, submission, request, camera))
        }
    }
}
