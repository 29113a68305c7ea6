/*
 * A flow operator whose constructor argument order picks one of two modes. Variant 0 first invokes
 * transform on a SafeSink that wraps the collector, then releases that sink and collects the
 * upstream straight into the original collector. Its StartFrame carries label, collector, sink and
 * step across suspensions. Variant 1 collects the upstream through a FlaggedSink built from a
 * fresh BooleanRef, the collector and transform. In both modes COROUTINE_SUSPENDED is passed up
 * and any other outcome becomes Unit.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref

class CoroutineWrapper : FlowSource {
    /**
     * 1 when built as (upstream, transform) and 0 when built as (transform, upstream).
     */
    val variant: Byte
    val upstream: FlowSource
    val transform: Function2<Any?, Any?, Any?>

    constructor(upstream: FlowSource, transform: Function2<Any?, Any?, Any?>) {
        variant = 1
        this.upstream = upstream
        this.transform = transform
    }

    constructor(transform: Function2<Any?, Any?, Any?>, upstream: FlowSource) {
        variant = 0
        this.transform = transform
        this.upstream = upstream
    }

    override fun collect(collector: FlowSink, continuation: Resumable): Any? {
        when (variant.toInt()) {
            0 -> {
                // Reuse the frame when resuming, otherwise start a new one.
                val frame: StartFrame = if (continuation is StartFrame && (continuation.label and Int.MIN_VALUE) != 0) {
                    continuation.label = continuation.label - Int.MIN_VALUE
                    continuation
                } else {
                    StartFrame(this, continuation)
                }
                val result = frame.result
                val suspended = COROUTINE_SUSPENDED
                var target = collector
                var sink: ResumableImpl
                var step: Int
                when (frame.label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        // Run the action on a checked sink before the upstream is collected.
                        val safe = SafeSink(target, frame.context!!)
                        val started: Any?
                        try {
                            // The collector and the sink are saved in the frame before label
                            // becomes 1, so a resumption after transform suspends can restore
                            // them.
                            frame.collector = target
                            frame.sink = safe
                            step = 0
                            frame.step = 0
                            frame.label = 1
                            // transform gets the frame as its continuation, so a resume re-enters
                            // collect with label 1.
                            started = transform.invoke(safe, frame)
                        } catch (e: Throwable) {
                            // On failure the safe sink is released before the rethrow, the same as
                            // on the label-1 path.
                            safe.releaseIntercepted()
                            throw e
                        }
                        if (started === suspended) {
                            return suspended
                        }
                        sink = safe
                    }
                    1 -> {
                        // Label 1 means transform suspended and has resumed, so the saved state is
                        // restored and any failure is rethrown after the sink is released.
                        step = frame.step
                        sink = frame.sink
                        target = frame.collector
                        try {
                            ResultChecks.throwOnFailure(result)
                        } catch (e: Throwable) {
                            sink.releaseIntercepted()
                            throw e
                        }
                    }
                    2 -> {
                        ResultChecks.throwOnFailure(result)
                        return Unit
                    }
                    else -> {
                        Preconditions.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The sink is released and the frame's references are cleared before upstream is
                // collected, so the frame holds neither during that collection.
                sink.releaseIntercepted()
                frame.collector = null
                frame.sink = null
                frame.step = step
                frame.label = 2
                // With label 2, a resume after upstream suspends goes to the branch that only
                // checks the result and returns Unit.
                if (upstream.collect(target, frame) !== suspended) {
                    return Unit
                }
                return suspended
            }
            else -> {
                // A new BooleanRef is created for each collect call, so no flag state is shared
                // between collections.
                val flag = Ref.BooleanRef()
                val outcome = upstream.collect(FlaggedSink(flag, collector, transform), continuation)
                return if (outcome === COROUTINE_SUSPENDED) outcome else Unit
            }
        }
    }
}
