package unnamed

/** A camera that capture requests are submitted to. */
interface CaptureCamera {
    /** Waits until the camera can take requests; false when it never will. */
    suspend fun awaitReady(): Boolean
}
