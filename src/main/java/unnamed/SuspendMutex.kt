/*
 * Lets callers that hold a raw Continuation lock and unlock a kotlinx Mutex, which by default is a
 * fresh unlocked one.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.sync.Mutex

/** A [mutex]: [lock] locks it (COROUTINE_SUSPENDED while held elsewhere), [unlock] unlocks. */
open class SuspendMutex(@JvmField val mutex: Mutex = Mutex()) : Lockable {
    @Suppress("UNCHECKED_CAST")
    fun lock(cont: Continuation<*>): Any? {
        val run: suspend () -> Any? = { mutex.lock() }
        // Returns Unit if the mutex was free; otherwise it returns COROUTINE_SUSPENDED and resumes
        // cont once the lock is acquired.
        return run.startCoroutineUninterceptedOrReturn(cont as Continuation<Any?>)
    }

    fun unlock(owner: Any?) {
        mutex.unlock(owner)
    }
}
