package unnamed

import kotlin.coroutines.Continuation

/** The service a SuspendCallInvoker calls, and the camera side a request runs against. */
interface ProxyHandle {
    val graphSource: GraphSource

    fun execute(config: ProxyManager, params: Map<String, Any?>, callback: RequestCallback, continuation: Continuation<Any?>): Any?

    companion object {
        /** One marker object shared by every pending call. */
        @JvmField
        val sharedPending: Any = Any()

        /** What a request gives when no graph session could be acquired. */
        @JvmField
        val SESSION_UNAVAILABLE = MeteringResult("SUBMIT_FAILED", -1L)
    }
}
