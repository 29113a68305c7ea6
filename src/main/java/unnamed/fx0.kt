package unnamed

/** A mutable reference that lambdas and frames share. */
class fx0<T> {
    @JvmField
    var V: T? = null
}
