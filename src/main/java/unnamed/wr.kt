package unnamed

import kotlinx.coroutines.flow.StateFlow

/** The subject a BooleanSuspendLambda reports on. */
interface wr {
    /** The state's holder, whose value is an s20. */
    val e0: StateFlow<Any?>

    suspend fun i(flag: Boolean): Any?

    fun d(): Counts

    interface Counts {
        /** The current count. */
        fun a(): Int
    }
}
