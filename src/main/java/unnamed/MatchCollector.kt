package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Keeps the first value that matches [predicate] in [result] and aborts the collection. */
class MatchCollector<T>(
    private val predicate: suspend (T) -> Boolean,
    private val result: ResultRef,
    val kind: Int
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (predicate(value)) {
            result.value = value
            throw FlowAbortException(this)
        }
    }
}
