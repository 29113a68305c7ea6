package unnamed

/**
 * The pending outcome of a camera session request: its owner completes or fails it, waiters await
 * it, and events are emitted to it.
 */
interface SessionResult {
    fun complete(value: Any?): Boolean

    fun completeExceptionally(exception: Throwable): Boolean

    suspend fun await(): Any?

    fun emit(event: MessageEvent)
}
