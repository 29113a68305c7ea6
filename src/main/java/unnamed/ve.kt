package unnamed

/** A camera error code. */
class ve(@JvmField val a: Int)
