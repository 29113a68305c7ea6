package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Hands each collected update to its scope. */
class ServiceHolder(val scope: ServiceScope, val tag: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = scope.onUpdate(value)
}
