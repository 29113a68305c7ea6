package unnamed

import android.hardware.camera2.params.OutputConfiguration
import android.util.Size

/** API 26 calls. */
object x0 {
    /** A deferred OutputConfiguration for a surface class of the size. */
    fun h(size: Size, surfaceClass: Class<*>): OutputConfiguration = OutputConfiguration(size, surfaceClass)
}
