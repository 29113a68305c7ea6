/*
 * Calls delegate as a one-argument suspend function when kind is 0. For any other kind, it calls
 * delegate with two arguments taken from the first two elements of an array value, then emits the
 * result to collector.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class SuspendAdapter(private val kind: Byte, private val delegate: Function<*>) {
    @Suppress("UNCHECKED_CAST")
    suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        val result = when (kind) {
            0.toByte() -> (delegate as suspend (Any?) -> Any?)(value)
            else -> {
                val arr = value as Array<*>
                (delegate as suspend (Any?, Any?) -> Any?)(arr[0], arr[1])
            }
        }
        collector.emit(result)
    }
}
