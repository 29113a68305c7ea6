package unnamed

/** Holds the flow [Y] that is collected by name. */
class NamedFlowHolder(@JvmField val Y: Any?)
