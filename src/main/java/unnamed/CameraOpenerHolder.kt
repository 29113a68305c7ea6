package unnamed

/** Holds the camera [opener]. */
class CameraOpenerHolder(@JvmField val opener: CameraDeviceOpener)
