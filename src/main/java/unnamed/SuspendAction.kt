package unnamed

import kotlin.coroutines.Continuation

/** An action that runs suspended, or executes against a given continuation. */
interface SuspendAction {
    suspend fun run(): Any?

    fun execute(continuation: Continuation<Any?>): Any?
}
