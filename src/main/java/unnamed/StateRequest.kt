package unnamed

/** A request to an AnsweringState: its kind and an optional argument. */
class StateRequest(@JvmField val kind: Int, @JvmField val argument: Any?)
