/*
 * Stops the owner's handle by variant: 0 calls stop() directly, 1 runs its invokable, and any
 * other value runs its stopAction, both cast to SuspendAction.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ServiceStopContinuation(
    private val owner: ProxyManager,
    private val variant: Byte,
) {
    suspend fun invoke(scope: CoroutineScope): Any? =
        when (variant.toInt()) {
            0 -> owner.handle().stop()
            1 -> (owner.handle().invokable() as SuspendAction).run()
            else -> (owner.handle().stopAction() as SuspendAction).run()
        }
}
