package unnamed

object sf {
    /** How a camera id reads in logs. */
    @JvmStatic
    fun b(cameraId: String): String = "Camera $cameraId"
}
