package unnamed

/** Collects an edge's surface with the format and both input specs into the output a consumer gets. */
class OutputCollector(
    val edge: OutputEdge,
    val provider: SurfaceProvider,
    val format: Int,
    val primary: OutputSurfaceSpec,
    val secondary: OutputSurfaceSpec,
) {
    var surface: Any? = null

    fun apply(surface: Any?): ListenableFuture<Any?> {
        this.surface = surface
        return ListenableFuture<Any?>().also { it.complete(this) }
    }
}
