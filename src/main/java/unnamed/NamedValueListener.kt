package unnamed

/** Hears each value a named flow gives. */
interface NamedValueListener {
    fun a(name: String, value: Any?)
}
