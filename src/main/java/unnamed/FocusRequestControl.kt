package unnamed

/** The request the camera repeats: changed under lock, then sent on by update. */
interface FocusRequestControl {
    val lock: Any
    var currentRequest: Any?

    fun update()
}
