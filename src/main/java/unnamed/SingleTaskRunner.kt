/*
 * Each call to run invokes the wrapped task's execute once.
 */
package unnamed

class SingleTaskRunner(
    private val task: Task
) {
    suspend fun run() {
        task.execute()
    }
}
