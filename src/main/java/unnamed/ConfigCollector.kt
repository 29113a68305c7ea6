package unnamed

/** Takes from a store snapshot the entries whose keys are the configs. */
class ConfigCollector(
    private val configs: List<*>,
    completion: kotlin.coroutines.Continuation<*>?,
    val variant: Int,
) : SuspendFn1 {
    override suspend fun emit(arg: Any?): Any? = (arg as Map<*, *>).filterKeys { it in configs }
}
