// Stand-in for a session of the camera graph (camera-pipe's CameraGraph.Session), through which
// requests would go to the camera device. Closing it once gives its graph the session back.
package unnamed

import java.util.concurrent.atomic.AtomicBoolean

class GraphSession(val controller: Controller3A, private val onClose: () -> Unit) : AutoCloseable {
    val closedState = ClosedState()

    fun enableTorch(): MeteringResult = controller.setTorch(true)

    override fun close() {
        if (closedState.close()) onClose()
    }

    class ClosedState {
        private val closed = AtomicBoolean(false)

        fun isClosed(): Boolean = closed.get()

        /** True for the call that closed it. */
        fun close(): Boolean = closed.compareAndSet(false, true)
    }
}
