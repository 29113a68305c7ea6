package unnamed

/** A camera error code. */
class CameraErrorCode(@JvmField val value: Int)
