package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

/**
 * A sink checked for the flow's invariant: values may only be emitted from the coroutine (the Job)
 * that collects, then they go on to [target].
 */
class SafeSink(private val target: FlowSink, override val context: CoroutineContext) : ResumableImpl(null), FlowSink {
    override fun emit(value: Any?, continuation: Resumable): Any? {
        val emitting = continuation.context[Job]
        check(emitting === context[Job]) {
            "Flow invariant is violated: emission from another coroutine is detected " +
                "($emitting, expected ${context[Job]}). Use channelFlow to emit from other coroutines."
        }
        return target.emit(value, continuation)
    }

    override fun invokeSuspend(result: Any?): Any? = result
}
