package unnamed

import kotlin.jvm.internal.Ref

/** Suspending bodies run on behalf of a [Starter]. */
class StartupContinuation(
    private val owner: Starter) {

    /** Collects the model's updates; does not return normally. */
    suspend fun runFirst() {
      owner.model.updates.flow.collect(StarterCollector(owner, 0))
    }

    /** Collects the model's events; does not return normally. */
    suspend fun runSecond() {
      SharedFlowView.collect(owner.model.events.flow, StarterCollector(owner, 1))
    }

    /** Reads executor and target under the owner's lock, then submits a task if both are set. */
    suspend fun runThird() {
      // The box lets the locked block hand out target along with the executor.
      val target = Ref.ObjectRef<Any?>()
      val executor = synchronized(owner.lock) {
        val current = owner.executor
        target.element = owner.target
        current
      }
      // Both checks use one snapshot taken under the lock.
      if (executor != null && target.element != null) {
        executor.queue.submit(StarterTask(target, owner, 1))
      }
    }
}
