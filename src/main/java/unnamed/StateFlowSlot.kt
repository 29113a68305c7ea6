package unnamed

import java.util.concurrent.atomic.AtomicReference

/**
 * A collector's slot: null while free, SlotMarkers.NONE or PENDING, or the continuation of a
 * collector waiting for the next update.
 */
class StateFlowSlot {
    @JvmField
    val pending = AtomicReference<Any?>(null)
}
