package unnamed

/** Hands a state to the monitor's handler. */
class LatestHandler(val monitor: ServiceMonitor, completion: Resumable?) : suspend (Any?) -> Any? {
    override suspend fun invoke(state: Any?): Any? = monitor.handle(state)
}
