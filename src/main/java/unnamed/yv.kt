package unnamed

import kotlinx.coroutines.DisposableHandle

/** A completion handler that disposes [handle]. */
class yv(private val handle: DisposableHandle) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) = handle.dispose()
}
