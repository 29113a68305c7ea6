package unnamed

import java.util.concurrent.Executor

/** Runs each task at once on the calling thread. */
object DirectExecutors {
    private val direct: Executor = CallingThreadExecutor()

    @JvmStatic
    fun get(): Executor = direct
}
