package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** The delay of a context: runs blocks after a time on the context's dispatcher. */
class ContextDelay(private val dispatcher: CoroutineDispatcher) {

    /** Runs [block] after [timeMillis]; disposing the handle calls it off. */
    fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        val timer = CoroutineScope(dispatcher).launch {
            delay(timeMillis)
            block.run()
        }
        return DisposableHandle { timer.cancel() }
    }

    companion object {
        @JvmStatic
        fun of(context: CoroutineContext): ContextDelay =
            ContextDelay(context[ContinuationInterceptor] as? CoroutineDispatcher ?: Dispatchers.Default)
    }
}
