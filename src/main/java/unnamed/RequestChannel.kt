package unnamed

import kotlinx.coroutines.channels.Channel

/** Queues requests for whoever processes them; dispatch never suspends. */
class RequestChannel {
    val channel = Channel<Any>(Channel.UNLIMITED)

    fun dispatch(request: Any) {
        channel.trySend(request)
    }
}
