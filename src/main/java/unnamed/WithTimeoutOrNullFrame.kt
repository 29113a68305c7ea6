package unnamed

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/** Frame of TimeoutCoroutines.withTimeoutOrNull: its [label], [result] and the [holder] of its coroutine. */
class WithTimeoutOrNullFrame(completion: Continuation<Any?>) : ResumableImpl(completion) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label = 0

    lateinit var holder: Ref.ObjectRef<Any?>

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // On resume only the frame is read, not the limit or the block.
        return TimeoutCoroutines.withTimeoutOrNull(0L, { _, _ -> null }, this)
    }
}
