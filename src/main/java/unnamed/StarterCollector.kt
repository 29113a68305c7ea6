package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Hands each collected value to the owner: kind 0 as an update, else as an event. */
class StarterCollector(val owner: Starter, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = if (kind == 0) owner.onUpdate(value) else owner.onEvent(value)
}
