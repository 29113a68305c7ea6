package unnamed

/** Something released once, after a delay, if nothing uses it by then; lock guards the fields. */
interface DelayedRelease {
    val lock: Any
    var released: Boolean
    val activeCount: Int
    var pendingTask: Any?
    val onRelease: Any?
}
