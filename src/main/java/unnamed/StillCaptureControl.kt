package unnamed

import java.util.Queue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex

/** Still-capture requests: the current camera, and a queue (under mutex) for requests waiting on one. */
interface StillCaptureControl {
    val camera: CaptureCamera?
    val mutex: Mutex
    val pendingRequests: Queue<Any?>
    /** Where retries of failed submissions run. */
    val scope: CoroutineScope

    fun submit(request: Any?, camera: CaptureCamera): Job
}
