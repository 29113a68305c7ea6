package unnamed

/** Hands each store snapshot on to the downstream collector and gives back its answer. */
class LoadCollector(
    private val downstream: SuspendFn1,
    completion: kotlin.coroutines.Continuation<*>?,
    val variant: Int,
) : SuspendFn1 {
    override suspend fun emit(arg: Any?): Any? = downstream.emit(arg)
}
