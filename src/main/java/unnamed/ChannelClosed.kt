package unnamed

/** A channel result for a closed channel, with its close [cause] (null when closed normally). */
class ChannelClosed(@JvmField val cause: Throwable?) : ChannelFailed()
