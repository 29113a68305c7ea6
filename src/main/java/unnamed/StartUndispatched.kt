package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

object StartUndispatched {
    /**
     * Starts [block] on [receiver] in [coroutine] without dispatching. A block that ends at once
     * ends the coroutine's Job: a failure is rethrown, and a value is returned even when the
     * coroutine's own limit fired meanwhile, unless [alwaysRethrow].
     */
    @JvmStatic
    fun start(coroutine: TimeoutCoroutine, alwaysRethrow: Boolean, receiver: Any?, block: Function2<Any?, Any?, Any?>): Any? {
        val result = try {
            block.invoke(receiver, coroutine)
        } catch (e: Throwable) {
            coroutine.job.cancel()
            throw e
        }
        if (result === COROUTINE_SUSPENDED) return result
        coroutine.job.complete()
        val timeout = coroutine.timedOut
        if (alwaysRethrow && timeout != null) throw timeout
        return result
    }
}
