package unnamed

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/** Frame of TimeoutCoroutines.withTimeoutOrNull: a0 is the label, Z the result, Y the holder of its coroutine. */
class WithTimeoutOrNullFrame(completion: Continuation<Any?>) : ResumableImpl(completion) {
    @JvmField
    var Z: Any? = null

    @JvmField
    var a0 = 0

    lateinit var Y: Ref.ObjectRef<Any?>

    override fun invokeSuspend(result: Any?): Any? {
        Z = result
        a0 = a0 or Int.MIN_VALUE
        // On resume only the frame is read, not the limit or the block.
        return TimeoutCoroutines.withTimeoutOrNull(0L, { _, _ -> null }, this)
    }
}
