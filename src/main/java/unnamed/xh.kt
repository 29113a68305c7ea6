package unnamed

/** Holds the camera opener [a]. */
class xh(@JvmField val a: CameraDeviceOpener)
