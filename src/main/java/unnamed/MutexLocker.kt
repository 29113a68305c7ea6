/*
 * Suspends until the shared mutex is acquired, then returns a LockHandle that wraps that mutex.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex

class MutexLocker {
    
        val mutex = Mutex()

        suspend fun lock(): LockHandle {
            mutex.lock()
            return LockHandle(mutex)
        }
    }
