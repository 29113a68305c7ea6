package unnamed

/** What a channel's try-operations give when nothing was taken or sent; cause is set once it is closed. */
class ChannelFailure(val cause: Throwable?)
