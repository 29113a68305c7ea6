package unnamed

import java.util.Queue

/** Owner of mutex [c] guarding the pending entries [e]. */
interface PendingEntryOwner {
    val c: SuspendMutex
    val e: Queue<*>
}
