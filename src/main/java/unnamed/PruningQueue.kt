package unnamed

import kotlinx.coroutines.channels.Channel

/**
 * A pruning processing queue: items sent to channel [Z] wait in [a0], which [b] prunes after each
 * arrival, and [c] processes them one at a time.
 */
class PruningQueue(@JvmField val b: (ArrayDeque<Any?>) -> Unit, @JvmField val c: suspend (Any?) -> Unit) {
    @JvmField
    val Z: ChannelHandle = ChannelHandle(Channel(Channel.UNLIMITED))

    @JvmField
    val a0: ArrayDeque<Any?> = ArrayDeque()

    /** Ends the queue: closes [Z] (with [failure], if any) and drops what still waits. */
    fun d(failure: Throwable?) {
        Z.a.close(failure)
        a0.clear()
    }
}
