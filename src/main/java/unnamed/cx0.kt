package unnamed

/** A shared boolean. */
class cx0 {
    @JvmField
    var V: Boolean = false
}
