package unnamed

/** A state value with its hash and the count at that time. */
class HashedState(@JvmField val value: Any?, @JvmField val hash: Int, @JvmField val count: Int)
