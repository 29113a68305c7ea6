package unnamed

import java.util.concurrent.atomic.AtomicBoolean

/** A camera presence source: monitoring flag [h], set updates [c] and a fresh query [a]. */
interface CameraPresenceSource {
    val h: AtomicBoolean

    fun c(cameras: List<*>, cause: Any?)

    fun a(): JobHandle
}
