package unnamed

/** Releases a camera; the result, or COROUTINE_SUSPENDED until the continuation gets it. */
interface CameraRelease {
    fun release(continuation: kotlin.coroutines.Continuation<Any?>): Any?
}
