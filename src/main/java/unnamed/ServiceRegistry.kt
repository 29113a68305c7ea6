package unnamed

/** The registry of services that scheduled work is sent through. */
interface ServiceRegistry
