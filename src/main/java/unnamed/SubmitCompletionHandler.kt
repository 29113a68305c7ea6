package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Watches a submission on a camera: when it fails, the request is retried away from that camera
 * (handed to a different current camera, or queued).
 */
class SubmitCompletionHandler(
    private val control: StillCaptureControl,
    private val submission: Job,
    private val request: Any?,
    private val camera: CaptureCamera,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (cause == null) return
        control.scope.launch { retryStillCapture(control, camera) }
    }
}
