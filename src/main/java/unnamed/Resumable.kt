package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted

/** A continuation of the lambdas and frames that take any result. */
interface Resumable : Continuation<Any?>

/** This continuation as a Resumable; a later resume goes through the caller's dispatcher. */
fun kotlin.coroutines.Continuation<Any?>.asResumable(): Resumable {
    val caller = intercepted()
    return object : Resumable {
        override val context: CoroutineContext get() = caller.context
        override fun resumeWith(result: Result<Any?>) = caller.resumeWith(result)
    }
}
