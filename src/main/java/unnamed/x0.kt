package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter

object x0 {
    /** Registers [receiver] the API 33 way, for broadcasts from within the app. */
    @JvmStatic
    fun c(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
    }
}
