package unnamed

/**
 * Reads the value the store holds for the request; when there is none, the owner loads it and the
 * store keeps it.
 */
class CacheLoadWithOwnerTask(
    private val store: ContextStore,
    private val request: PackageRequest,
    private val owner: PluginHost,
    val variant: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        store[request]?.let { return it }
        val loaded = owner.load(listOf(request))
        store.update(EditTransform(ContextLookup(request, loaded, null), null, variant))
        return loaded
    }
}
