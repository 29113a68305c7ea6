/*
 * Awaits focusCallback when kind is 0; for any other kind it waits 5000 ms and completes the
 * callback with FocusResult(17), logging that as unsuccessful under "CXCP" when debug logging is
 * enabled.
 */
package unnamed

import android.util.Log

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class FocusTimeoutCoroutine(private val kind: Byte, private val focusCallback: SessionResult) {

    suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0.toByte()) {
            focusCallback.await()
            return
        }
        delay(5000L)
        val logOwner = "CXCP"
        if (CameraLogger.isDebugEnabled(logOwner)) {
            Log.d(logOwner, "triggerFocusTimeout: completing with focus result unsuccessful after 5000 ms")
        }
        focusCallback.complete(FocusResult(17.toByte()))
    }
}
