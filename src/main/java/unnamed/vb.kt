package unnamed

/** Hears each value a named flow gives. */
interface vb {
    fun a(name: String, value: Any?)
}
