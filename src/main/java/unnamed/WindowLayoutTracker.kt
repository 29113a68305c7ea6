package unnamed

/** Window-layout tracker over the backend [V]. */
class WindowLayoutTracker(@JvmField val V: Any?)
