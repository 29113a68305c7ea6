package unnamed

/** A service that reports ServiceEvents to its registered listeners. */
interface MonitoredService {
    fun register(listener: (Any?) -> Unit)

    fun unregister(listener: (Any?) -> Unit)
}
