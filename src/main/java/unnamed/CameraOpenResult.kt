package unnamed

/** An opened controller, or the error or cause that kept the camera from opening. */
class CameraOpenResult(val controller: CameraController?, val error: Any?) {
    /** mask bit 1 leaves out controller, bit 2 leaves out error. */
    constructor(controller: CameraController?, error: Any?, mask: Int) :
        this(if (mask and 1 != 0) null else controller, if (mask and 2 != 0) null else error)
}
