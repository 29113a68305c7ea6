// Stand-in for the camera opener that asks the camera service (a device) to open a camera: it
// knows the ids it is given, opens each at most once and answers the callback with the id.
package unnamed

import android.hardware.camera2.CameraAccessException

class CameraDeviceOpener(private val cameraIds: Collection<String>) {
    private val opened = HashSet<String>()

    fun openCamera(cameraId: String, callback: CameraOpenListener) {
        require(cameraId in cameraIds) { "Unknown camera id $cameraId" }
        if (!opened.add(cameraId)) {
            throw CameraAccessException(CameraAccessException.CAMERA_IN_USE, "Camera $cameraId is in use")
        }
        callback.onResult(cameraId, null)
    }
}
