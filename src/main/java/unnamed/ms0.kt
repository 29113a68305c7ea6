package unnamed

/** A result of wr.i with the flag it was asked with. */
class ms0(@JvmField val a: u81, @JvmField val b: Boolean)
