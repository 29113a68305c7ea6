package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * A suspend block over Resumable continuations; each call runs a fresh copy made by create.
 * The tagged forms are blocks of their own: tag 8 is the producer of a callback flow over a
 * service, tag 11 runs scoped work in the child scope it is started with.
 */
open class SuspendBlock : ResumableImpl {
    val arity: Int
    private var blockTag: Int = -1
    private var blockFactory: CallbackFactory? = null
    private var blockSubject: Any? = null
    private var blockReceiver: Any? = null
    private var blockStarted = false

    constructor(arity: Int, completion: Resumable?) : super(completion) {
        this.arity = arity
    }

    constructor(factory: CallbackFactory, service: Any?, completion: kotlin.coroutines.Continuation<*>?, tag: Byte) : super(completion) {
        arity = 2
        blockTag = tag.toInt()
        blockFactory = factory
        blockSubject = service
    }

    constructor(work: ScopedWork, completion: kotlin.coroutines.Continuation<*>?, tag: Byte) : super(completion) {
        arity = 2
        blockTag = tag.toInt()
        blockSubject = work
    }

    open fun create(p1: Resumable?, p2: Any?): Resumable =
        throw UnsupportedOperationException("create(Continuation) has not been overridden")

    /** Runs a fresh copy of this tagged block against receiver; its outcome goes to completion. */
    fun startTagged(receiver: Any?, completion: kotlin.coroutines.Continuation<*>): Any? {
        val copy = if (blockTag == 8) SuspendBlock(blockFactory!!, blockSubject, completion, 8)
        else SuspendBlock(blockSubject as ScopedWork, completion, blockTag.toByte())
        copy.blockReceiver = receiver
        return copy.invokeSuspend(Unit)
    }

    /** A tagged block starts its body with itself as completion, so the body's outcome comes back here. */
    override fun invokeSuspend(result: Any?): Any? {
        ResultChecks.throwOnFailure(result)
        if (blockStarted) return result
        blockStarted = true
        return suspend { body() }.startCoroutineUninterceptedOrReturn(this)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun body(): Any? = when (blockTag) {
        8 -> {
            // The service feeds the producer until the flow's collector goes away.
            val producer = blockReceiver as ProducerScope<Any?>
            val service = blockSubject as MonitoredService
            val listener = blockFactory!!.create(producer)
            service.register(listener)
            producer.awaitClose { service.unregister(listener) }
        }
        11 -> (blockSubject as ScopedWork).run(blockReceiver as CoroutineScope)
        else -> throw UnsupportedOperationException("invokeSuspend has not been overridden")
    }
}
