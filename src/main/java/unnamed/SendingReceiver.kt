package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Receiver that sends each broadcast it gets into [producer]; [kind] 1 is the only body. */
class SendingReceiver(private val producer: ChannelProducer, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        producer.channel.trySend(intent)
    }
}
