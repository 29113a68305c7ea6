package unnamed

import android.graphics.Rect

/** Key of a dual output: how each of the two inputs is cropped, rotated and mirrored. */
interface EdgeKey {
    val primary: OutConfig
    val secondary: OutConfig

    interface OutConfig {
        val cropRect: Rect
        val rotationDegrees: Int
        val mirroring: Boolean
        val format: Int
    }
}
