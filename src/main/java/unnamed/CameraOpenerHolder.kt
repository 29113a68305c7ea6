package unnamed

/** Holds the camera opener [a]. */
class CameraOpenerHolder(@JvmField val a: CameraDeviceOpener)
