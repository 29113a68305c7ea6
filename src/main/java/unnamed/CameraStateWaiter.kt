package unnamed

/** Waits on a controller's camera state and is signalled once it is ready. */
interface CameraStateWaiter {
    val controller: CameraController
    val onReady: Signal

    interface Signal {
        fun signal()
    }
}
