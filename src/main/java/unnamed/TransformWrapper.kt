/*
 * A FlowSink that looks up source in each emitted KeyedValues and forwards the found value to
 * next. The four variants run the same two-step state machine and differ only in their frame
 * class, FirstKeyFrame through FourthKeyFrame. In step 0 the value is mapped, label is set to 1,
 * and the result is emitted downstream with the frame as continuation. A resume at label 1 only
 * rethrows a failure from that downstream emit. emit returns COROUTINE_SUSPENDED when next
 * suspends and Unit otherwise.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class TransformWrapper(
    val next: FlowSink,
    val source: ValueKey,
    val variant: Byte
) : FlowSink {
    override fun emit(value: Any?, continuation: Resumable): Any? {
        // Unit is the default result; it is replaced by COROUTINE_SUSPENDED when next suspends, or
        // by null for an unknown label.
        var outcome: Any? = Unit
        when (variant.toInt()) {
            0 -> {
                // A frame of this type whose label has the sign bit set is being resumed and is
                // reused once the bit is cleared, so 0x80000001 becomes 1. Otherwise a new frame
                // wraps continuation.
                val frame: FirstKeyFrame = if (continuation is FirstKeyFrame && (continuation.label and Int.MIN_VALUE) != 0) {
                    continuation.label = continuation.label - Int.MIN_VALUE
                    continuation
                } else {
                    FirstKeyFrame(this, continuation)
                }
                val result = frame.result
                val suspended = COROUTINE_SUSPENDED
                when (frame.label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val mapped = (value as KeyedValues).get(source)
                        // label becomes 1 before emitting so that when next resumes the frame,
                        // emit lands in the branch that only checks the result.
                        frame.label = 1
                        if (next.emit(mapped, frame) === suspended) {
                            outcome = suspended
                        }
                    }
                    // Resume after next suspended: a downstream failure is rethrown, and otherwise
                    // Unit is returned.
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        Preconditions.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                }
                return outcome
            }
            1 -> {
                // Same reuse rule as variant 0 but with SecondKeyFrame; a frame of any other type
                // is wrapped rather than reused.
                val frame: SecondKeyFrame = if (continuation is SecondKeyFrame && (continuation.label and Int.MIN_VALUE) != 0) {
                    continuation.label = continuation.label - Int.MIN_VALUE
                    continuation
                } else {
                    SecondKeyFrame(this, continuation)
                }
                val result = frame.result
                val suspended = COROUTINE_SUSPENDED
                when (frame.label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val mapped = (value as KeyedValues).get(source)
                        // As in variant 0, the label is advanced before next.emit so a resume
                        // skips the lookup and the emit.
                        frame.label = 1
                        if (next.emit(mapped, frame) === suspended) {
                            outcome = suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        Preconditions.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                }
                return outcome
            }
            2 -> {
                // Same reuse rule with ThirdKeyFrame.
                val frame: ThirdKeyFrame = if (continuation is ThirdKeyFrame && (continuation.label and Int.MIN_VALUE) != 0) {
                    continuation.label = continuation.label - Int.MIN_VALUE
                    continuation
                } else {
                    ThirdKeyFrame(this, continuation)
                }
                val result = frame.result
                val suspended = COROUTINE_SUSPENDED
                when (frame.label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val mapped = (value as KeyedValues).get(source)
                        frame.label = 1
                        if (next.emit(mapped, frame) === suspended) {
                            outcome = suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        Preconditions.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                }
                return outcome
            }
            else -> {
                // Used for every variant other than 0, 1 and 2, with FourthKeyFrame and the same
                // two steps.
                val frame: FourthKeyFrame = if (continuation is FourthKeyFrame && (continuation.label and Int.MIN_VALUE) != 0) {
                    continuation.label = continuation.label - Int.MIN_VALUE
                    continuation
                } else {
                    FourthKeyFrame(this, continuation)
                }
                val result = frame.result
                val suspended = COROUTINE_SUSPENDED
                when (frame.label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val mapped = (value as KeyedValues).get(source)
                        frame.label = 1
                        // A suspended downstream emit is passed up as COROUTINE_SUSPENDED; the
                        // frame then resumes at label 1.
                        if (next.emit(mapped, frame) === suspended) {
                            outcome = suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        Preconditions.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                }
                return outcome
            }
        }
    }
}
