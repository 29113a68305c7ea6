/*
 * Lazily creates one scheduled executor whose execute posts each task to the main looper through a
 * handler.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor

object CameraExecutors {
    private val main: ScheduledExecutorService by lazy {
        val handler = Handler(Looper.getMainLooper())
        object : ScheduledThreadPoolExecutor(0) {
            override fun execute(command: Runnable) {
                // The command is posted rather than run in place, so it runs later on the main
                // thread even when execute is called from that thread.
                handler.post(command)
            }
        }
    }

    /** Runs what it is given on the main thread. */
    @JvmStatic
    fun mainThreadExecutor(): ScheduledExecutorService = main
}
