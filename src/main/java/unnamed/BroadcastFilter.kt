package unnamed

import android.content.IntentFilter

/** Names the broadcasts to listen for by adding them to a filter. */
interface BroadcastFilter {
    fun addActions(filter: IntentFilter)
}
