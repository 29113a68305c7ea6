package unnamed

/** Processes the start and stop requests of the background services; the caller provides one. */
interface ServiceController {
    val pendingRequests: MutableCollection<StartRequest>

    suspend fun processStartRequest(request: StartRequest): Boolean

    suspend fun processStopRequest(request: StopRequest): Boolean

    suspend fun cleanUp()

    /** Updates the controller from three string lists; the result is awaited as a PendingValue. */
    fun update(first: List<String?>, second: List<String?>, third: List<String?>): Any?

    companion object {
        /** Requests raised outside a caller's start or stop, such as after a lost connection. */
        val requests = RequestChannel()

        /** The registry of the controllers' shared requests: this object. */
        val registry: Companion
            get() = this
    }
}
