package unnamed

/** CoroutineState's suspension marker, for the Java files that read it here. */
object rp {
    @JvmField
    val COROUTINE_SUSPENDED: Any = CoroutineState.COROUTINE_SUSPENDED
}
