package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Passes each collected event to the relay. */
class EventForwarder(val relay: EventRelay, val tag: Byte) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = relay.forward(value)
}
