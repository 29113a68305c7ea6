package unnamed

/** Not opened yet. */
object CameraStatePending : CameraState()
