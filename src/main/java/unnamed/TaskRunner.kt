package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class TaskRunner(name: String) {

    val mutex = Mutex()
    val counter = ValueBox(6)
    /**
     * Throws ClassCastException if counter.value is not an AtomicInteger.
     */
    val count: Int? get() = (counter.value as AtomicInteger).get()
    val updates = BlockFlow(UpdatesBlock(2, null), 17)

    /**
     * Suspends until the mutex is free; Mutex is not reentrant, so calling this again from inside
     * action never returns.
     */
    suspend fun <T> runLocked(action: suspend () -> T): T = mutex.withLock {
        action()
    }

    // Runs the action whether or not the lock was free; unlocks only if it was taken here
    suspend fun <T> tryRunLocked(action: suspend (Boolean) -> T): T {
        val locked = mutex.tryLock()
        try {
            return action(locked)
        } finally {
            if (locked) mutex.unlock()
        }
    }
}
