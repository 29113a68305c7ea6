package unnamed

import kotlinx.coroutines.sync.Mutex

/** Holds a locked mutex until release. */
class LockHandle(val mutex: Mutex) {
    fun release() = mutex.unlock()
}
