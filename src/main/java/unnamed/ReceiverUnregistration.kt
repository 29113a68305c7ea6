package unnamed

import android.content.BroadcastReceiver
import android.content.Context

/** Undoes a receiver registration; [kind] 8 is the only body. */
class ReceiverUnregistration(private val context: Context, private val receiver: BroadcastReceiver, private val kind: Int) : () -> Unit {
    override fun invoke() {
        context.unregisterReceiver(receiver)
    }
}
