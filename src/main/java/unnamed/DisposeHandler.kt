package unnamed

import kotlinx.coroutines.DisposableHandle

/** A completion handler that disposes [handle]. */
class DisposeHandler(private val handle: DisposableHandle) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) = handle.dispose()
}
