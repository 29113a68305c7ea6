package unnamed

/** Commands for sharing a flow. */
enum class g61 {
    START,
    STOP,
    STOP_AND_RESET_REPLAY_CACHE,
}
