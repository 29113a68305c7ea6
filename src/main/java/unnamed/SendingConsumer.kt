package unnamed

import java.util.function.Consumer

/** Consumer that sends each value into [producer]; [kind] 3 is the only body. */
class SendingConsumer(private val producer: ChannelProducer, private val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        producer.channel.trySend(value)
    }
}
