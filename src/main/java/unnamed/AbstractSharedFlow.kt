package unnamed

/**
 * Keeps the collector slots of a shared flow. A slot whose pending is null is free; allocating
 * takes a free slot (or makes one, growing the array) and sets it to NONE.
 */
abstract class AbstractSharedFlow<S : StateFlowSlot> {
    /** Read under the flow's lock. */
    var slots: Array<S?>? = null
        private set

    abstract fun createSlot(): S

    abstract fun createSlotArray(): Array<S?>

    fun allocateSlot(): S = synchronized(this) {
        var array = slots ?: createSlotArray().also { slots = it }
        var index = array.indexOfFirst { it == null || it.pending.get() == null }
        if (index < 0) {
            index = array.size
            array = array.copyOf(array.size * 2)
            slots = array
        }
        val slot = array[index] ?: createSlot().also { array[index] = it }
        slot.pending.set(SlotMarkers.NONE)
        slot
    }

    fun freeSlot(slot: S) {
        synchronized(this) { slot.pending.set(null) }
    }
}
