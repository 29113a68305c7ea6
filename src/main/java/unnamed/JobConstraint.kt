package unnamed

/** A condition a scheduled job waits for. */
enum class JobConstraint {
    NETWORK_UNMETERED,
    DEVICE_IDLE
}
