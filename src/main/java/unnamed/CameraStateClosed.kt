package unnamed

/**
 * The closed camera state, which holds a cause that may be null.
 */
class CameraStateClosed(val cause: Throwable?) : CameraState()
