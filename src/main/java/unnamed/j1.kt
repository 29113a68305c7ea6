package unnamed

/** Holds the flow [Y] that is collected by name. */
class j1(@JvmField val Y: Any?)
