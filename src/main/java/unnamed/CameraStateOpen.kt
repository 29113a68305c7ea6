package unnamed

/**
 * The open camera state: one shared instance that carries no data.
 */
object CameraStateOpen : CameraState()
