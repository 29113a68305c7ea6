package unnamed

import java.util.concurrent.atomic.AtomicBoolean

/** A camera presence source: its [monitoring] flag, set updates ([update]) and a fresh [query]. */
interface CameraPresenceSource {
    val monitoring: AtomicBoolean

    fun update(cameras: List<*>, cause: Any?)

    fun query(): JobHandle
}
