package unnamed

/** Sets the request's entry to value in an edited snapshot. */
class ContextLookup(
    private val request: PackageRequest,
    private val value: Any?,
    completion: kotlin.coroutines.Continuation<*>?,
) {
    fun invoke(values: MutableMap<Any?, Any?>) {
        values[request] = value
    }
}
