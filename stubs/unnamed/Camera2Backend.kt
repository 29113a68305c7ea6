// Stand-in for a Camera2 backend, which would hold a camera device session and its threads.
package unnamed

import kotlinx.coroutines.CoroutineScope

class Camera2Backend(val session: Session, val threads: Threads) {
    var isShutdown = false
        private set

    fun shutdown() {
        isShutdown = true
    }

    class Session(val closeable: AutoCloseable)

    class Threads(val scope: CoroutineScope)
}
