package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A shared flow over kotlinx's [a]: values collected into it are emitted there. kotlinx keeps the
 * buffer, so this view counts it from 0 ([p]) with the replay cache as its buffer ([f0]) and no
 * queued emitters ([g0]).
 */
class SharedFlowView(@JvmField val a: MutableSharedFlow<Any?>) : FlowCollector<Any?> {
    val f0: Long get() = a.replayCache.size.toLong()
    val e0: Long get() = p()
    val g0: Long get() = 0L

    fun p(): Long = 0L

    override suspend fun emit(value: Any?) = a.emit(value)

    /** Moves the buffer's indices; a replay index at the buffer's end empties the replay cache. */
    fun v(replayIndex: Long, minCollectorIndex: Long, bufferEndIndex: Long, queueEndIndex: Long) {
        if (replayIndex >= bufferEndIndex) a.resetReplayCache()
    }

    companion object {
        /** Collects the flow's values into collector; never returns normally. */
        @JvmStatic
        suspend fun l(flow: SharedFlowView, collector: FlowCollector<Any?>): Nothing = flow.a.collect(collector)
    }
}
