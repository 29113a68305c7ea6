package unnamed

/** Handles a batch, removing what it took from items; may suspend (COROUTINE_SUSPENDED). */
interface BatchHandler {
    fun handle(items: ItemDeque, continuation: Resumable): Any?
}
