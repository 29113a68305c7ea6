package unnamed

import android.util.Log

/** Camera warnings, logged under CXCP. */
object CameraWarnings {
    fun l(message: String) {
        Log.w("CXCP", message)
    }

    fun p(message: String, value: Any?) {
        Log.w("CXCP", message + value)
    }
}
