package unnamed

/** The result of a session that the caller hands in; events are emitted to it. */
interface SessionResult {
    fun emit(event: MessageEvent)
}
