package unnamed

import java.util.Queue

/** Owner of mutex [mutex] guarding the pending entries [entries]. */
interface PendingEntryOwner {
    val mutex: SuspendMutex
    val entries: Queue<*>
}
