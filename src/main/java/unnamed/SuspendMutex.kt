package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.sync.Mutex

/** Mutex [a]: [d] locks it (COROUTINE_SUSPENDED while held elsewhere), [f] unlocks. */
open class SuspendMutex(@JvmField val a: Mutex = Mutex()) : Lockable {
    @Suppress("UNCHECKED_CAST")
    fun d(cont: Continuation<*>): Any? {
        val run: suspend () -> Any? = { a.lock() }
        return run.startCoroutineUninterceptedOrReturn(cont as Continuation<Any?>)
    }

    fun f(owner: Any?) {
        a.unlock(owner)
    }
}
