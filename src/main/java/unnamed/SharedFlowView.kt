package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A shared flow over kotlinx's [flow]: values collected into it are emitted there. kotlinx keeps
 * the buffer, so this view counts it from 0 ([head]) with the replay cache as its buffer
 * ([bufferSize]) and no queued emitters ([queueSize]).
 */
class SharedFlowView(@JvmField val flow: MutableSharedFlow<Any?>) : FlowCollector<Any?> {
    val bufferSize: Long get() = flow.replayCache.size.toLong()
    val minCollectorIndex: Long get() = head()
    val queueSize: Long get() = 0L

    fun head(): Long = 0L

    override suspend fun emit(value: Any?) = flow.emit(value)

    /** Moves the buffer's indices; a replay index at the buffer's end empties the replay cache. */
    fun updateBuffer(replayIndex: Long, minCollectorIndex: Long, bufferEndIndex: Long, queueEndIndex: Long) {
        if (replayIndex >= bufferEndIndex) flow.resetReplayCache()
    }

    companion object {
        /** Collects the flow's values into collector; never returns normally. */
        @JvmStatic
        suspend fun collect(flow: SharedFlowView, collector: FlowCollector<Any?>): Nothing = flow.flow.collect(collector)
    }
}
