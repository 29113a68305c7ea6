package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Two-argument block by [kind]: 4 runs the channel flow [owner] into the producer it is called
 * with; 13 has the processing queue [owner] process [value].
 */
class ChannelWorkBlock : Function2<Any?, Any?, Any?> {
    private val owner: Any?
    private val value: Any?
    private val kind: Int

    constructor(owner: Any?, completion: Continuation<*>?, kind: Int) {
        this.owner = owner
        this.value = null
        this.kind = kind
    }

    constructor(owner: Any?, value: Any?, completion: Continuation<*>?, kind: Int) {
        this.owner = owner
        this.value = value
        this.kind = kind
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val cont = p2 as Continuation<Any?>
        return if (kind == 4) {
            (owner as ChannelFlow).sendTo(p1 as ChannelProducer, cont)
        } else {
            val processor = owner as PruningQueue
            val run: suspend () -> Any? = { processor.process(value) }
            run.startCoroutineUninterceptedOrReturn(cont)
        }
    }
}
