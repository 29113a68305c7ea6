// Stand-in for the graph's 3A controller (camera-pipe's Controller3A), which would drive the camera
// device's auto-focus, auto-exposure, white balance and torch. Each request is answered from its
// input and takes frame numbers as a device would: one per metering region, at least one.
package unnamed

class Controller3A {
    var frameNumber = 0L
        private set
    var torchOn = false
        private set

    fun setTorch(on: Boolean): MeteringResult {
        torchOn = on
        return MeteringResult("OK", ++frameNumber)
    }

    /** Gives the result at once: OK, or the limit that a lock needing that many frames hits. */
    fun lock3A(
        afRegions: List<Any?>?,
        aeRegions: List<Any?>?,
        awbRegions: List<Any?>?,
        aeMode: Any?,
        lockMode: LockMode?,
        afMode: Any?,
        cancelParams: NodeHolder?,
        condition: Any?,
        frameLimit: Int,
        convergedTimeoutMs: Long,
        lockedTimeoutMs: Long,
        continuation: kotlin.coroutines.Continuation<Any?>,
    ): Any? {
        val frames = maxOf(1, listOfNotNull(afRegions, aeRegions, awbRegions).sumOf { it.size })
        val status = when {
            frames > frameLimit -> "FRAME_LIMIT_REACHED"
            convergedTimeoutMs <= 0 || lockedTimeoutMs <= 0 -> "TIME_LIMIT_REACHED"
            else -> "OK"
        }
        frameNumber += minOf(frames, frameLimit)
        return MeteringResult(status, frameNumber)
    }
}
