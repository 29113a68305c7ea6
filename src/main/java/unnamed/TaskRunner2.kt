package unnamed

class TaskRunner2(
    private val task: Task
) {
    suspend fun run() {
        // Exceptions from execute propagate unchanged to the caller of run.
        task.execute()
    }
}
