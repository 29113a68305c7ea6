package unnamed

/** Collector that passes every value on to [target] under [name]; [kind] 0 is the only body. */
class NamedForwarder(private val name: String, private val target: NamedValueListener, private val kind: Int) : g30<Any?> {
    override suspend fun i(value: Any?) {
        target.a(name, value)
    }
}
