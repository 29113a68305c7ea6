/*
 * Keeps one bound background service, either VPN or proxy, and starts, stops and queries it. It
 * also forwards calls to the native core. The mutex serializes start, stop, status and clear, and
 * the helpers those operations call take no lock themselves. connection is the current binding,
 * and serviceStartTime is the first successful start in milliseconds, with 0 meaning none.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.util.Log

import com.follow.clash.core.Core
import com.follow.clash.service.ProxyService
import com.follow.clash.service.VpnService
import com.follow.clash.service.models.VpnOptions

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object VpnServiceManager {
    val mutex = Mutex()
    var connection: BoundService? = null

    @Volatile
    var serviceStartTime: Long = 0L

    /**
     * Drops the current binding. Its binder is completed with null, and the unbind is posted only
     * if the binding was still marked bound.
     */
    fun releaseConnection() {
        connection?.let { current ->
            current.binder.complete(null)
            if (current.bound) {
                current.bound = false
                // Unbinding has to happen on the main thread.
                Handler(Looper.getMainLooper()).post { current.releaseBinding() }
            }
        }
        connection = null
    }

    suspend fun isVpnServiceRunning(): Boolean {
        return mutex.withLock {
            if (serviceStartTime == 0L) return@withLock false

            // Once a start is recorded, running means the bound target is the VPN component, so an
            // active proxy binding reports false.
            val intent = connection?.targetIntent
            val vpnIntent = VpnService::class.mustComponentOf()
            intent?.component == vpnIntent.component
        }
    }

    /**
     * Turns the callback of Core.invokeAction into a suspend call. A result that is neither a
     * String nor null makes the cast throw, and runCatching turns that into a failed Result.
     */
    suspend fun callCore(method: String, data: String): Result<String?> {
        return runCatching {
            suspendCancellableCoroutine<Any?> { continuation ->
                Core.invokeAction(method, data) { result -> continuation.resume(result) }
            } as String?
        }
    }

    /**
     * Returns the start time in milliseconds, or 0 when binding or starting fails.
     */
    suspend fun startBackgroundService(options: VpnOptions): Long {
        return mutex.withLock {
            ServiceState.options = options
            val targetIntent = if (options.enable) {
                VpnService::class.mustComponentOf()
            } else {
                ProxyService::class.mustComponentOf()
            }

            // Reuse the active binding only when it targets the same service class.
            if (connection?.targetIntent?.component != targetIntent.component) {
                // Switching between VPN and proxy first stops the old service and clears its start
                // time.
                if (connection != null) {
                    stopAllServices()
                    serviceStartTime = 0L
                }

                // Create a new BoundService for the target intent
                lateinit var newService: BoundService
                // lateinit lets the unbind callback compare against this instance, so it clears
                // connection only if no newer binding has replaced it.
                newService = BoundService(targetIntent) {
                    if (connection === newService) {
                        connection = null
                    }
                }

                // Set the new service as the current connection
                connection = newService

                val bindError = newService.bind().exceptionOrNull()
                if (bindError != null) {
                    Log.d("FlClash", "Unable to bind background service: $bindError")
                    releaseConnection()
                    serviceStartTime = 0L
                    // Returns 0 out of withLock, which still releases the mutex.
                    return serviceStartTime
                }
            }

            // After binding completes (or was existing), start the service
            val current = connection
            if (current == null) {
                return 0L
            }
            val startResult = current.useService(5000L) { service -> service.start() }
            if (startResult.isSuccess) {
                // A repeat start of the same service keeps the earlier time, so the caller gets
                // the original start time back.
                if (serviceStartTime == 0L) {
                    serviceStartTime = System.currentTimeMillis()
                }
                return serviceStartTime
            }
            Log.d("FlClash", "Unable to start background service: ${startResult.exceptionOrNull()}")
            // On start failure, the service is cleaned up and unbound, and 0 is returned.
            val cleanUpError = current.cleanUp().exceptionOrNull()
            if (cleanUpError != null) {
                Log.d("FlClash", "Unable to clean up failed background service start: $cleanUpError")
            }
            releaseConnection()
            serviceStartTime = 0L
            serviceStartTime
        }
    }

    suspend fun stopAndReset() {
        mutex.withLock {
            stopAllServices()
            serviceStartTime = 0L
        }
    }

    /**
     * Takes no lock, and both callers here already hold mutex. It stops through the binding, then
     * calls stopService on both components whichever was bound, and it only logs failures.
     */
    suspend fun stopAllServices() {
        connection?.let { current ->
            current.useService(5000L) { service -> service.stop() }.exceptionOrNull()?.let { failure ->
                Log.d("FlClash", "Unable to stop background service: $failure")
            }
        }

        releaseConnection()

        val intentsToStop = listOf(
            VpnService::class.mustComponentOf(),
            ProxyService::class.mustComponentOf()
        )

        intentsToStop.forEach { intent ->
            runCatching {
                AppGlobals.context.stopService(intent)
            }.exceptionOrNull()?.let { failure ->
                Log.d("FlClash", "Unable to stop ${intent.component?.className}: $failure")
            }
        }
    }

    /**
     * Unbinds without stopping the service or resetting serviceStartTime.
     */
    suspend fun clearConnection() {
        mutex.withLock {
            releaseConnection()
        }
    }
}
