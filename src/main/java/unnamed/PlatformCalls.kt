package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.hardware.camera2.params.OutputConfiguration
import android.util.Size

/** API 26 and API 33 calls. */
object PlatformCalls {
    /** Registers [receiver] the API 33 way, for broadcasts from within the app. */
    @JvmStatic
    fun registerReceiver(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
    }

    /** A deferred OutputConfiguration for a surface class of the size. */
    fun deferredConfiguration(size: Size, surfaceClass: Class<*>): OutputConfiguration = OutputConfiguration(size, surfaceClass)
}
