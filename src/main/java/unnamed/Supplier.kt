package unnamed

/** Gives a value on each call. */
interface Supplier {
    fun get(): Any
}
