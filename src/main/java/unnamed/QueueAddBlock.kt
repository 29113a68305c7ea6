package unnamed

import kotlin.coroutines.Continuation

/** Select block that queues a received item in [processor] and prunes the queue; [kind] 9 only. */
class QueueAddBlock(private val processor: PruningQueue, completion: Continuation<*>?, private val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        processor.queue.add(p1)
        processor.prune(processor.queue)
        return Unit
    }
}
