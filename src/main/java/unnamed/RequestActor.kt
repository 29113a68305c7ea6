package unnamed

/**
 * A processing actor: requests queued in channel [X] are handed one by one to [W] by the job
 * launched in scope [V]; [Y] counts those still to handle.
 */
class RequestActor(
    @JvmField val V: ContextScope,
    @JvmField val W: Function2<Any?, Any?, Any?>,
    @JvmField val X: ChannelHandle,
    @JvmField val Y: PendingCount = PendingCount(),
)
