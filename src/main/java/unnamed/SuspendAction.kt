package unnamed

import kotlin.coroutines.Continuation

/**
 * An action that runs suspended, or executes against a given continuation, and whose outcome is
 * completed once with a value.
 */
interface SuspendAction {
    suspend fun run(): Any?

    fun execute(continuation: Continuation<Any?>): Any?

    fun complete(value: Any?): Boolean
}
