package unnamed

/** Hears each value a named flow gives. */
interface NamedValueListener {
    fun onValue(name: String, value: Any?)
}
