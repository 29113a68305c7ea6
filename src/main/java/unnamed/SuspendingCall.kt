package unnamed

/** Suspending body that hands both strings to the host. */
class SuspendingCall(
    private val host: HostContext,
    private val name: String,
    private val key: String) {

    /** entry point that suspends into host call */
    suspend fun invoke() {
        // Both strings are passed through unchanged, name first, then key.
        host.handle(name, key)
    }
}
