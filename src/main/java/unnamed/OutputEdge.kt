package unnamed

/** An output edge of the surface graph; a consumer links to it once. */
interface OutputEdge {
    val streamSpec: StreamSpec
    val hasCameraTransform: Boolean
    var linked: Boolean
    val surfaceProvider: SurfaceProvider

    /** Throws once the edge is closed. */
    fun checkNotClosed()
}
