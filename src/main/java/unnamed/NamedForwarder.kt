package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Collector that passes every value on to [target] under [name]; [kind] 0 is the only body. */
class NamedForwarder(private val name: String, private val target: NamedValueListener, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        target.onValue(name, value)
    }
}
