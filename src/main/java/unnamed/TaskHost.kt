/*
 * Pairs a coroutine scope with a separate coroutine context, both as read-only properties.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

interface TaskHost {
    val coroutineScope: CoroutineScope
    val dispatcher: CoroutineContext
}
