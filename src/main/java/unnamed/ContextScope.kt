package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** A coroutine scope over [coroutineContext]; [context] gives that context. */
open class ContextScope(override val coroutineContext: CoroutineContext) : CoroutineScope {
    fun context(): CoroutineContext = coroutineContext
}
