/*
 * A single suspending operation, run by calling execute.
 */
package unnamed

interface Task {
    suspend fun execute()
}
