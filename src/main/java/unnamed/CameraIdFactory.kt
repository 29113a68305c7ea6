package unnamed

object CameraIdFactory {
    /** A camera identifier needs a non-blank camera id. */
    @JvmStatic
    fun create(cameraId: String, compatibilityId: Any?, physicalId: Any?): CameraIdentifier {
        require(cameraId.isNotBlank()) { "Camera id must not be blank" }
        return CameraIdentifier(cameraId, compatibilityId, physicalId)
    }
}
