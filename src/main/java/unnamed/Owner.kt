package unnamed

import kotlin.coroutines.CoroutineContext

/** The owner a WorkerLoop works for. */
interface Owner {
    /** Values still to be handled. */
    val counter: ValueBox
    val scope: Scope
    val task: suspend (Any?) -> Unit
    val channel: Channel

    interface Scope {
        fun context(): CoroutineContext
    }

    interface Channel {
        /** Receives the next value, suspending while there is none. */
        suspend fun receive(): Any?
    }
}
