package unnamed

import android.util.Log

/** Camera warnings, logged under CXCP. */
object CameraWarnings {
    fun warn(message: String) {
        Log.w("CXCP", message)
    }

    fun warn(message: String, value: Any?) {
        Log.w("CXCP", message + value)
    }
}
