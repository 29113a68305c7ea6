package unnamed

/** Window-layout tracker over the [backend]. */
class WindowLayoutTracker(@JvmField val backend: Any?)
