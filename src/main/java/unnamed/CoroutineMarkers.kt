package unnamed

/** Holds kotlin's own suspension marker, so results of real suspend functions compare equal. */
object CoroutineMarkers {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
