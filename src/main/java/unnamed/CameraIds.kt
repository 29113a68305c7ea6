package unnamed

object CameraIds {
    /** How a camera id reads in logs. */
    @JvmStatic
    fun b(cameraId: String): String = "Camera $cameraId"
}
