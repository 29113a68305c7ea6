/*
 * Terminal operators that collect a flow until a collector aborts it with FlowAbortException, then
 * read the value that collector stored in a ResultRef. Each one rethrows any abort not raised by
 * its own collector, and calls ensureActive so that a cancelled caller still sees the
 * cancellation.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow

suspend fun <T> Flow<T>.firstMatching(predicate: suspend (T) -> Boolean): T {
    val result = ResultRef()
    // FlowMarkers.NULL means nothing was stored, so a real null element still counts as a match
    // rather than as an empty result.
    result.value = FlowMarkers.NULL
    val collector = MatchCollector(predicate, result, 3)
    try {
        collect(collector)
    } catch (e: FlowAbortException) {
        // Only an abort raised by this collector means a match was found
        if (e.owner !== collector) throw e
        coroutineContext.ensureActive()
    }
    val value = result.value
    if (value === FlowMarkers.NULL) {
        throw NoSuchElementException("Expected at least one element matching the predicate")
    }
    @Suppress("UNCHECKED_CAST")
    return value as T
}

suspend fun <T> HotFlow<T>.first(): T {
    val result = ResultRef()
    result.value = FlowMarkers.NULL
    val collector = FirstValueCollector(result, 0)
    try {
        collect(collector)
    } catch (e: FlowAbortException) {
        if (e.owner !== collector) throw e
        coroutineContext.ensureActive()
    }
    val value = result.value
    if (value === FlowMarkers.NULL) {
        throw NoSuchElementException("Expected at least one element")
    }
    @Suppress("UNCHECKED_CAST")
    return value as T
}

suspend fun <T> Flow<T>.firstOrNull(): T? {
    // There is no marker here, so whatever ResultRef holds initially is returned when the flow
    // emits nothing.
    val result = ResultRef()
    val collector = FirstValueCollector(result, 1)
    try {
        collect(collector)
    } catch (e: FlowAbortException) {
        if (e.owner !== collector) throw e
        coroutineContext.ensureActive()
    }
    @Suppress("UNCHECKED_CAST")
    return result.value as T?
}
