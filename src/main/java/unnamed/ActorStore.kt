package unnamed

import kotlinx.coroutines.flow.StateFlow

/**
 * A store whose updates go through the processing actor [g0], starting from the state [c0] holds;
 * the subject a BooleanSuspendLambda reports on.
 */
interface ActorStore {
    val c0: State
    val g0: RequestActor

    /** The state's holder, whose value is an AnsweringState. */
    val e0: StateFlow<Any?>

    suspend fun i(flag: Boolean): Any?

    fun d(): Counts

    interface State {
        fun A(): Any?
    }

    interface Counts {
        /** The current count. */
        fun a(): Int
    }
}
