package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.newCoroutineContext

object b92 {
    /** The context a coroutine started in [scope] with [context] gets. */
    @OptIn(ExperimentalCoroutinesApi::class)
    @JvmStatic
    fun b(scope: ContextScope, context: CoroutineContext): CoroutineContext = scope.newCoroutineContext(context)
}
