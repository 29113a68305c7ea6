package unnamed

/** Reads the value the store holds for the request; variant tells which fetch asked. */
class QueryCompletionEvent(
    private val store: ContextStore,
    private val request: PackageRequest,
    val variant: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = store[request]
}
