package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.sync.Mutex

/** A mutex, taken and released in continuation form. */
class bp0 : CoroutineScope2 {
    val mutex = Mutex()

    /** Locks with no owner: Unit, or COROUTINE_SUSPENDED while it is held, resuming [continuation] once taken. */
    fun d(continuation: Continuation<Any?>): Any? =
        (suspend { mutex.lock(null) }).startCoroutineUninterceptedOrReturn(continuation)

    fun f(owner: Any?) = mutex.unlock(owner)
}
