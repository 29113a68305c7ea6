package unnamed

import kotlin.coroutines.Continuation

/** The service a SuspendCallInvoker calls. */
interface ProxyHandle {
    fun execute(config: ProxyManager, params: Map<String, Any?>, callback: RequestCallback, continuation: Continuation<Any?>): Any?

    companion object {
        /** One marker object shared by every pending call. */
        val sharedPending: Any = Any()
    }
}
