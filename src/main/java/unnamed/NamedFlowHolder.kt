package unnamed

/** Holds the [flow] that is collected by name. */
class NamedFlowHolder(@JvmField val flow: Any?)
