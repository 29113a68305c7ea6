package unnamed

import android.content.Context

/** The application context, as App set it in AppHolder. */
object AppGlobals {
    val context: Context
        get() = AppHolder.context()
}
