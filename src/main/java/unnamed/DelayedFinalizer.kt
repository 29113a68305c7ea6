/*
 * Bundles two suspendable jobs in one class, chosen by the constructor used: one waits delayMs and
 * then calls finish(0L) on a Finalizable, the other posts a ContextLookup for a package name to
 * the store of a PluginHost's context.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedFinalizer : suspend (CoroutineScope) -> Unit {
    private var kind: Int = 0
    private var delayMs: Long = 0
    private var payload: Any? = null
    private var target: Any? = null

    constructor(delayMs: Long, owner: Finalizable) {
        kind = 0
        this.delayMs = delayMs
        target = owner
    }

    constructor(packageName: String, owner: PluginHost, delayMs: Long) {
        kind = 1
        payload = packageName
        target = owner
        this.delayMs = delayMs
    }

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                Log.d("CXCP", "Finalizing $scope in ${delayMs} ms")
                delay(delayMs)
                (target as Finalizable).finish(0L)
            }
            else -> {
                val pkg = PackageRequest(payload as String)
                val context = (target as PluginHost).context
                val controller = ContextProvider.storeFor(context)
                // This branch does not wait on delayMs; the value travels inside the lookup
                // message along with the package request.
                val message = ContextLookup(pkg, delayMs, null)
                controller.update(EditTransform(message, null, 1))
            }
        }
    }
}
