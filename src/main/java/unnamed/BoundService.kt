/*
 * Binds to a service through the app context and exposes its ServiceBinder as a deferred. bind
 * starts the binding, onServiceConnected completes the deferred, and useService awaits it with a
 * timeout before running the block. bind, useService and cleanUp return failures, including a
 * timeout, as Result values instead of throwing.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeout

/** A binding to one background service; binder completes with the service, or null once released. */
class BoundService(val targetIntent: Intent, private val onDisconnected: () -> Unit) : ServiceConnection {
    val binder = CompletableDeferred<ServiceBinder?>()

    @Volatile
    var bound = false

    fun bind(): Result<Unit> = runCatching {
        check(AppGlobals.context.bindService(targetIntent, this, Context.BIND_AUTO_CREATE)) {
            "Service not bindable: ${targetIntent.component}"
        }
        // Set only after bindService returns true; when it returns false, check fails the Result
        // and bound stays false.
        bound = true
    }

    /** Runs block with the service once connected, waiting at most timeout ms for it. */
    suspend fun <T> useService(timeout: Long, block: (ServiceBinder) -> T): Result<T> = runCatching {
        val service = withTimeout(timeout) { binder.await() }
            ?: throw IllegalStateException("No service bound for ${targetIntent.component}")
        block(service)
    }

    fun cleanUp(): Result<Unit> = runCatching {
        AppGlobals.context.stopService(targetIntent)
        Unit
    }

    fun releaseBinding() {
        AppGlobals.context.unbindService(this)
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // complete takes effect only the first time. A binder that is not a ServiceBinder
        // completes the deferred with null, which useService then reports as a failure.
        binder.complete(service as? ServiceBinder)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        // Only the callback runs here; binder keeps its completed value.
        onDisconnected()
    }
}
