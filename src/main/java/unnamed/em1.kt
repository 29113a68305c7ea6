package unnamed

/** Window-layout tracker over the backend [V]. */
class em1(@JvmField val V: Any?)
