package unnamed

/** Gives the camera graph that sessions are acquired from. */
fun interface GraphSource {
    fun obtain(): CameraGraph
}
