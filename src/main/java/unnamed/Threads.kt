/*
 * Throws IllegalStateException unless it is called on the main looper's thread.
 */
package unnamed

import android.os.Looper

object Threads {
    @JvmStatic
    fun checkMainThread() {
        check(Looper.getMainLooper().isCurrentThread) { "Not in application's main thread" }
    }
}
