package unnamed

/** Provides the surface of an edge, when it is ready. */
interface SurfaceProvider {
    fun surfaceFuture(): ListenableFuture<Any?>
}
