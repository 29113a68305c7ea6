package unnamed

import java.util.concurrent.atomic.AtomicInteger

/** Counts the messages an actor still has to handle. */
class PendingCount {
    @JvmField
    val count: Any? = AtomicInteger()
}
