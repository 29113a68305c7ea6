package unnamed

import kotlin.coroutines.Continuation

/** Select block for a finished job: clears the job holder; [kind] 4 is the only body. */
class JobClearBlock(private val holder: fx0<Any?>, completion: Continuation<*>?, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        holder.V = null
        return Unit
    }
}
