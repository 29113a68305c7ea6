package unnamed

import kotlinx.coroutines.ensureActive

/** Worker loop: takes values from the owner's channel and passes them to its task. */
class WorkerLoop(
    private val owner: Owner) {

    /** Runs until the owner's counter drops to zero. */
    suspend fun run() {
        // At zero, decrementing would skip past zero and the loop would never end.
        check(owner.counter.value.get() > 0)
        while (true) {
            owner.scope.context().ensureActive()
            // Task and channel are reread on every pass.
            val task = owner.task
            val channel = owner.channel

            val result = channel.receive()
            task(result)

            // the worker that brings the counter to zero ends the loop
            if (owner.counter.value.decrementAndGet() == 0) break
        }
    }
}
