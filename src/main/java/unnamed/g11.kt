package unnamed

/** A condition a scheduled job waits for. */
enum class g11 {
    NETWORK_UNMETERED,
    DEVICE_IDLE
}
