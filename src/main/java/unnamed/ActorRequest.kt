package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * A request for a processing actor: transform [a] to run on state [c], its result to complete [b];
 * [d] is the caller's context.
 */
class ActorRequest(
    @JvmField val a: Function2<Any?, Any?, Any?>,
    @JvmField val b: CompletableResult,
    @JvmField val c: Any?,
    @JvmField val d: CoroutineContext,
)
