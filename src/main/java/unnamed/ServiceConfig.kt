package unnamed

interface ServiceConfig {
    /** A PendingValue that is ready once the config is. */
    val pending: Any?
}
