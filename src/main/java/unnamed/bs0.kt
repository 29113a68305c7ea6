package unnamed

/** A stream use case. */
class bs0(@JvmField val a: Long)
