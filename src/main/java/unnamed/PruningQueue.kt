package unnamed

import kotlinx.coroutines.channels.Channel

/**
 * A pruning processing queue: items sent to [channel] wait in [queue], which [prune] prunes after
 * each arrival, and [process] processes them one at a time.
 */
class PruningQueue(@JvmField val prune: (ArrayDeque<Any?>) -> Unit, @JvmField val process: suspend (Any?) -> Unit) {
    @JvmField
    val channel: ChannelHandle = ChannelHandle(Channel(Channel.UNLIMITED))

    @JvmField
    val queue: ArrayDeque<Any?> = ArrayDeque()

    /** Ends the queue: closes [channel] (with [failure], if any) and drops what still waits. */
    fun close(failure: Throwable?) {
        channel.channel.close(failure)
        queue.clear()
    }
}
