package unnamed

/** The state a camera controller reports: pending, open, closed or failed. */
sealed class CameraState
