package unnamed

import kotlinx.coroutines.CoroutineScope

/** Work that may start children in the scope it runs in. */
interface ScopedWork {
    suspend fun run(scope: CoroutineScope)
}
