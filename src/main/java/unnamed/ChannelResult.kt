package unnamed

/** A channel result: Unit on success, else a [ChannelClosed] or [ChannelFailed]. */
class ChannelResult(@JvmField val value: Any?)
