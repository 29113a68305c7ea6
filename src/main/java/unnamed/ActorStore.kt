package unnamed

import kotlinx.coroutines.flow.StateFlow

/**
 * A store whose updates go through the processing [actor], starting from the state [initialState]
 * holds; the subject a BooleanSuspendLambda reports on.
 */
interface ActorStore {
    val initialState: State
    val actor: RequestActor

    /** The state's holder, whose value is an AnsweringState. */
    val stateHolder: StateFlow<Any?>

    suspend fun submit(flag: Boolean): Any?

    fun counts(): Counts

    interface State {
        fun value(): Any?
    }

    interface Counts {
        /** The current count. */
        fun count(): Int
    }
}
