package unnamed

/** Combines the observer's source with the app state: the state passes once the source has spoken. */
class CombineBlock(val arity: Int, val completion: kotlin.coroutines.Continuation<*>?) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(source: Any?, state: Any?): Any? = state
}
