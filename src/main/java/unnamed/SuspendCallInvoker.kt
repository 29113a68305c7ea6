/*
 * A one-argument suspend lambda that calls service.execute with its stored config, params and
 * callback and returns that call's result. The started flag makes a resumption skip straight to
 * returning the resumed value once any failure has been rethrown.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class SuspendCallInvoker(
    val service: ProxyHandle,
    val config: ProxyManager,
    val params: Map<String, Any?>,
    val callback: RequestCallback,
    completion: Resumable?
) : SuspendBlock(1, completion), Function1<Any?, Any?> {
    var started = false

    /**
     * Each invoke builds a new instance with p1 as its completion, so every call runs execute
     * once.
     */
    override fun invoke(p1: Any?): Any? {
        return SuspendCallInvoker(service, config, params, callback, p1 as Resumable).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (started) {
            if (started) {
                ResultChecks.throwOnFailure(result)
                return result
            }
            Preconditions.fail("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        ResultChecks.throwOnFailure(result)
        // Set before execute so that a resumption after suspension does not run execute again.
        started = true
        ProxyHandle.sharedPending
        val outcome = service.execute(config, params, callback, this)
        if (outcome === suspended) {
            return suspended
        }
        return outcome
    }
}
