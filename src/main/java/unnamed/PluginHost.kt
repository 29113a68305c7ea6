package unnamed

import android.content.Context

/** The plugin that runs the store tasks: its context and its own loading of configs. */
interface PluginHost {
    val context: Context

    fun load(configs: List<*>): Any?
}
