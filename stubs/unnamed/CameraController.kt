// Stand-in for the camera graph's controller, which would follow a camera device: its state is
// whatever the device side sets, and release closes it.
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

class CameraController(initial: CameraState) {
    val cameraState = MutableStateFlow(initial)
    var released = false
        private set

    fun release() {
        released = true
        cameraState.value = CameraStateClosed(null)
    }
}
