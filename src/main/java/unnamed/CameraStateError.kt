package unnamed

/**
 * The failed camera state, which holds its error as an untyped value.
 */
class CameraStateError(val error: Any?) : CameraState()
