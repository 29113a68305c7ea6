/*
 * Exposes kotlinx's DEFAULT_CONCURRENCY for merging flows, opting into its preview API.
 */
package unnamed

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.DEFAULT_CONCURRENCY

object MergeDefaults {
    @OptIn(FlowPreview::class)
    val concurrency: Int
        get() = DEFAULT_CONCURRENCY
}
