package unnamed

/** A channel result that failed: the channel could not take the element. */
open class ChannelFailed
