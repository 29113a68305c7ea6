package unnamed

import android.graphics.Rect
import android.util.Size

/** One input's part of an output surface: size, crop, camera-transform output, rotation, mirroring. */
data class OutputSurfaceSpec(
    val resolution: Size,
    val cropRect: Rect,
    val cameraOutput: SurfaceOutput?,
    val rotationDegrees: Int,
    val mirroring: Boolean,
)
