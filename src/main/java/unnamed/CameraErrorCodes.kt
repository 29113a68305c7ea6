package unnamed

import android.hardware.camera2.CameraAccessException

object CameraErrorCodes {
    /** The camera error code of [failure]: a CameraAccessException's reason, else 0. */
    @JvmStatic
    fun of(failure: Throwable): Int = if (failure is CameraAccessException) failure.reason else 0
}
