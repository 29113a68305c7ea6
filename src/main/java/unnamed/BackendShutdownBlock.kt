package unnamed

import kotlinx.coroutines.CoroutineScope

/** Shuts the backend down on the scope it is started on. */
class BackendShutdownBlock(val backend: Camera2Backend, completion: Resumable?, val tag: Byte) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        backend.shutdown()
        return Unit
    }
}
