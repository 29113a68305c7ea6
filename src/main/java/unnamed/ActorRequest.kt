package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * A request for a processing actor: [transform] to run on [state], its result to complete [result];
 * [callerContext] is the caller's context.
 */
class ActorRequest(
    @JvmField val transform: Function2<Any?, Any?, Any?>,
    @JvmField val result: CompletableResult,
    @JvmField val state: Any?,
    @JvmField val callerContext: CoroutineContext,
)
