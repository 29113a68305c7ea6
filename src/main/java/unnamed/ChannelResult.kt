package unnamed

/** A channel result: Unit on success, else an [ChannelClosed] or [ChannelFailed]. */
class ChannelResult(@JvmField val a: Any?)
