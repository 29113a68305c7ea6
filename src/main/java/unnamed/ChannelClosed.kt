package unnamed

/** A channel result for a closed channel, with its close cause [a] (null when closed normally). */
class ChannelClosed(@JvmField val a: Throwable?) : ChannelFailed()
