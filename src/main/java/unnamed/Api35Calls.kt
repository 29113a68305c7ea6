package unnamed

import android.hardware.camera2.params.OutputConfiguration
import android.util.Size

/** API 35 calls. */
object Api35Calls {
    /** An OutputConfiguration for an image format of the size. */
    fun imageFormatConfiguration(format: Int, size: Size): OutputConfiguration = OutputConfiguration(format, size)
}
