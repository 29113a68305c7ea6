@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A state flow whose stored value is never null: null is kept as NullSurrogate.NULL.
 */
class StateFlowImpl(
    initialState: Any?
) : AbstractSharedFlow<StateFlowSlot>(), Flow<Any?>, FusibleFlow<Any?>, MutableStateFlow<Any?>, CancellableFlow<Any?>, FlowCollector<Any?> {

    /**
     * Even while idle, odd while collectors are being notified. An update arriving during
     * notification adds 2, e.g. 5 becomes 7, so the notifier sees a change and loops again.
     */
    var version = 0

    // Accessed only through Unsafe at STATE_OFFSET; holds the value or NullSurrogate.NULL.
    @Volatile
    private var `_state$volatile`: Any? = initialState

    val value: Any?
        get() {
            val current = UnsafeHolder.UNSAFE.getObjectVolatile(this, STATE_OFFSET)
            return if (current === NullSurrogate.NULL) null else current
        }

    override fun createSlot(): StateFlowSlot = StateFlowSlot()

    /**
     * Initial room for two collector slots.
     */
    override fun createSlotArray(): Array<StateFlowSlot?> = arrayOfNulls(2)

    /**
     * Never returns normally; it ends only by cancellation or an exception from the collector, and
     * the slot is always freed.
     */
    override suspend fun collect(collector: FlowCollector<Any?>): Nothing {
        val slot = allocateSlot()
        try {
            val collectorJob = coroutineContext[JobKey.INSTANCE] as Job?
            var oldState: Any? = null // previously emitted value or NULL surrogate (null -- nothing emitted yet)
            while (true) {
                val newState = UnsafeHolder.UNSAFE.getObjectVolatile(this, STATE_OFFSET)
                // always check for cancellation
                if (collectorJob != null && !collectorJob.isActive) {
                    throw collectorJob.getCancellationException()
                }
                // Conflate value emissions using equality
                if (oldState == null || oldState != newState) {
                    collector.emit(if (newState === NullSurrogate.NULL) null else newState)
                    // The stored state is never null, so a null oldState means nothing has been
                    // emitted yet and the first value always goes out.
                    oldState = newState
                }
                // Suspend only when no update is pending for this slot
                val previous = slot.pending.getAndSet(SlotMarkers.NONE)
                if (previous !== SlotMarkers.PENDING) {
                    suspendCoroutineUninterceptedOrReturn<Unit> { uCont ->
                        val continuation = CancellableContinuationImpl<Unit>(1, uCont.intercepted())
                        continuation.initCancellability()
                        // If an update set PENDING between the swap and this store, resume at once
                        // rather than miss it.
                        while (!slot.pending.compareAndSet(SlotMarkers.NONE, continuation)) {
                            if (slot.pending.get() !== SlotMarkers.NONE) {
                                continuation.resume(Unit)
                                break
                            }
                        }
                        // Returns COROUTINE_SUSPENDED, or Unit if the continuation was already
                        // resumed above.
                        continuation.getResult()
                    }
                }
            }
        } finally {
            freeSlot(slot)
        }
    }

    override suspend fun emit(value: Any?) {
        assign(value)
    }

    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<Any?> {
        // state flow is always conflated so additional conflation does not have any effect
        if ((capacity in 0..1 || capacity == Channel.CONFLATED) && onBufferOverflow == BufferOverflow.DROP_OLDEST) return this
        return FlowFusion.fuse(this, context, capacity, onBufferOverflow)
    }


    fun assign(value: Any?) {
        // Null becomes the surrogate so that a null expectedState can mean no expectation.
        updateState(null, value ?: NullSurrogate.NULL)
    }

    /**
     * Sets the new state and returns `true` if it is not equal to [expectedState] mismatch; returns `false`
     * only when [expectedState] is given and differs from the current state.
     */
    fun updateState(expectedState: Any?, newState: Any): Boolean {
        var curSequence: Int
        var curSlots: Array<StateFlowSlot?>?
        synchronized(this) {
            val oldState = UnsafeHolder.UNSAFE.getObjectVolatile(this, STATE_OFFSET)
            if (expectedState != null && oldState != expectedState) return false // CAS support
            // An equal value changes nothing: no version change and no collector is woken.
            if (oldState == newState) {
                return true
            }
            UnsafeHolder.UNSAFE.putObjectVolatile(this, STATE_OFFSET, newState)
            val currentVersion = version
            if (currentVersion and 1 != 0) {
                // an update is already in progress; count this one for it and let that one notify
                version = currentVersion + 2
                return true
            }
            curSequence = currentVersion + 1 // mark as updating
            version = curSequence
            curSlots = slots
        }
        // Notify collectors outside of the lock until no further update arrived meanwhile
        while (true) {
            // A null pending marks a free slot; NONE becomes PENDING so that collector will not
            // suspend; a waiting continuation is swapped to NONE first, so each one is resumed
            // once.
            curSlots?.forEach { slot ->
                if (slot != null) {
                    val pending = slot.pending
                    while (true) {
                        val current = pending.get() ?: break
                        if (current === SlotMarkers.PENDING) break
                        if (current === SlotMarkers.NONE) {
                            if (pending.compareAndSet(current, SlotMarkers.PENDING)) break
                            continue
                        }
                        // a suspended collector is waiting: wake it up
                        if (pending.compareAndSet(current, SlotMarkers.NONE)) {
                            (current as CancellableContinuationImpl<Unit>).resume(Unit)
                            break
                        }
                    }
                }
            }
            // If the version moved while notifying, another update arrived; notify again using the
            // latest slots.
            synchronized(this) {
                val currentVersion = version
                if (currentVersion == curSequence) { // nothing changed -> done
                    version = curSequence + 1 // mark as not updating anymore
                    return true
                }
                // reread everything for the next loop under the lock
                curSlots = slots
                curSequence = currentVersion
            }
        }
    }

    companion object {
        /**
         * Looked up by the backing field's name, so renaming that field breaks every state read
         * and write.
         */
        @JvmField
        val STATE_OFFSET: Long =
            UnsafeHolder.UNSAFE.objectFieldOffset(StateFlowImpl::class.java.getDeclaredField("_state\$volatile"))
    }
}
