package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Keeps the first value in [result] and aborts the collection. */
class FirstValueCollector(private val result: ResultRef, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        result.value = value
        throw FlowAbortException(this)
    }
}
