/*
 * Clears the shared connection under the mutex only when it still equals the given service, then
 * dispatches the stop request if it did.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.sync.withLock

suspend fun backgroundServiceTask(
    input: StopRequest,
    target: BoundService,
    tag: String,
) {
    var isDisconnected = false

    VpnServiceManager.mutex.withLock {
        if (VpnServiceManager.connection == target) {
            Log.d("FlClash", "Background service disconnected: $tag")
            VpnServiceManager.releaseConnection()
            VpnServiceManager.serviceStartTime = 0L
            isDisconnected = true
        }
    }

    // Dispatch happens after the mutex is released.
    if (isDisconnected) {
        ServiceController.requests.dispatch(input)
    }
}
