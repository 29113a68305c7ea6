package unnamed

import android.util.Log

/** Camera logging: debug output only where the tag is loggable at DEBUG. */
object CameraLogger {
    @JvmStatic
    fun isDebugEnabled(tag: String): Boolean = Log.isLoggable(tag, Log.DEBUG)

    @JvmStatic
    fun debug(tag: String, message: String) {
        if (isDebugEnabled(tag)) {
            Log.d(tag, message)
        }
    }
}
