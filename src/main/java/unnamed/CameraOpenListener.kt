package unnamed

/** Hears how a camera open went: the opened device, or the error. */
interface CameraOpenListener {
    fun onResult(device: Any?, error: CameraError?)
}
