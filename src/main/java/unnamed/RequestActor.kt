package unnamed

/**
 * A processing actor: requests queued in [channel] are handed one by one to [handler] by the job
 * launched in [scope]; [pending] counts those still to handle.
 */
class RequestActor(
    @JvmField val scope: ContextScope,
    @JvmField val handler: Function2<Any?, Any?, Any?>,
    @JvmField val channel: ChannelHandle,
    @JvmField val pending: PendingCount = PendingCount(),
)
