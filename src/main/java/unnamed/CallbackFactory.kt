package unnamed

import kotlinx.coroutines.channels.SendChannel

/** Makes the listener that sends each service event into channel. */
class CallbackFactory(val tag: Byte) {
    fun create(channel: SendChannel<Any?>): (Any?) -> Unit = { channel.trySend(it) }
}
