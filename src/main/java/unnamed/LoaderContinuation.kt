/*
 * Picks a loading path by variant: 0 collects ContextProvider's flow for the host context into
 * collectors built over configs, while any other value calls host.load(configs).
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class LoaderContinuation(
    private val host: PluginHost,
    private val configs: List<*>,
    private val variant: Byte,
) {
    suspend fun invoke(scope: CoroutineScope): Any? =
        when (variant.toInt()) {
            0 -> {
                val context = host.context
                ContextProvider.get(context)
                    .collect(LoadCollector(ConfigCollector(configs, null, 12), null, 1))
            }
            1 -> host.load(configs)
            else -> host.load(configs)
        }
}
