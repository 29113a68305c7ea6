package unnamed

import java.util.concurrent.atomic.AtomicInteger

/** Counts the items that the collectors have taken, and reports a when without a matching branch. */
object ProgressTracker {
    @JvmField
    val items = AtomicInteger()

    @JvmStatic
    fun onItem() {
        items.incrementAndGet()
    }

    @JvmStatic
    fun noBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
}
