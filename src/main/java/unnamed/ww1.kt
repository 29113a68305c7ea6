package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

object ww1 {
    /** A channel of [capacity] and [overflow]; [onUndelivered] and [mask] keep the call's shape. */
    @JvmStatic
    fun a(capacity: Int, overflow: BufferOverflow, onUndelivered: ((Any?) -> Unit)?, mask: Int): Channel<Any?> =
        Channel(capacity, overflow, onUndelivered)
}
