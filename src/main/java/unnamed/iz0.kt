package unnamed

/** A failed outcome holding [a]. */
class iz0(@JvmField val a: Throwable)
