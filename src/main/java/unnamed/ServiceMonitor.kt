package unnamed

/** Follows a service's state: starts from currentState and handles each change. */
interface ServiceMonitor {
    val service: MonitoredService

    fun currentState(): Any?

    suspend fun handle(state: Any?): Any?
}
