package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CompletableDeferred

/** Holds its waiters until it is opened; once open it stays open. */
class ReadinessGate {
    private val opened = CompletableDeferred<Unit>()

    fun open() {
        opened.complete(Unit)
    }

    fun await(continuation: Continuation<Any?>): Any? =
        opened.await(continuation)

    companion object {
        @JvmField
        val INSTANCE = ReadinessGate()
    }
}
