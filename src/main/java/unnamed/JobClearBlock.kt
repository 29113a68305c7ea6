package unnamed

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/** Select block for a finished job: clears the job holder; [kind] 4 is the only body. */
class JobClearBlock(private val holder: Ref.ObjectRef<Any?>, completion: Continuation<*>?, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        holder.element = null
        return Unit
    }
}
