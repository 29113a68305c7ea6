package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Drops every value: the flow runs for its effects. */
object NoOpCollector {
    @JvmField
    val INSTANCE: FlowCollector<Any?> = FlowCollector { }
}
