package unnamed

/** A state value with its hash and the count at that time. */
class HashedState(@JvmField val a: Any?, @JvmField val b: Int, @JvmField val c: Int)
