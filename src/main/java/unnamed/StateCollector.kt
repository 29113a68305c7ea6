package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Reports each collected state to its owner. */
class StateCollector(val owner: StateOwner, val tag: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = owner.onState(value)
}
