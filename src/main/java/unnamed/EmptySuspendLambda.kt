package unnamed

/** Task queued by [collectItems]; running it fails with a NullPointerException. */
class EmptySuspendLambda : suspend () -> Unit {

    /**
     * Always throws NullPointerException when invoked; it has no other effect.
     */
    override suspend fun invoke() {
        throw NullPointerException()
    }
}
