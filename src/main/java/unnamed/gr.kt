package unnamed

/** A request to an s20: its kind and an optional argument. */
class gr(@JvmField val a: Int, @JvmField val b: Any?)
