package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** The values of one context by key; updates run one at a time on a snapshot and replace it. */
class ContextStore {
    private val mutex = Mutex()

    @Volatile
    private var values: Map<Any?, Any?> = emptyMap()

    operator fun get(key: Any?): Any? = values[key]

    /** Hands the current snapshot to the collector and gives back what it returns. */
    suspend fun collect(collector: SuspendFn1): Any? = collector.emit(values)

    suspend fun update(transform: EditTransform): Map<Any?, Any?> =
        mutex.withLock { transform.invoke(values).also { values = it } }
}
