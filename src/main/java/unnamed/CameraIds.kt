package unnamed

object CameraIds {
    /** How a camera id reads in logs. */
    @JvmStatic
    fun describe(cameraId: String): String = "Camera $cameraId"
}
