/*
 * Calls kotlinx async with defaults chosen by a bit mask and passes the new scope into block. With
 * mask 3, both context and start are ignored in favour of EmptyCoroutineContext and
 * CoroutineStart.DEFAULT. With mask 0, a null context or start throws NullPointerException.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

object ScopeBuilders {
    /** async with defaults: mask bit 1 takes the empty context, bit 2 the default start. */
    @JvmStatic
    fun async(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend (CoroutineScope) -> Any?,
        mask: Int
    ): Deferred<Any?> = scope.async(
        if (mask and 1 != 0) EmptyCoroutineContext else context!!,
        if (mask and 2 != 0) CoroutineStart.DEFAULT else start!!
    ) { block(this) }
}
