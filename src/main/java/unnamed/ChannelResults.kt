package unnamed

object ChannelResults {
    /** Lets an element pass; a failure of a closed channel is rethrown. */
    @JvmStatic
    fun verify(item: Any?) {
        if (item is ChannelFailure) {
            throw item.cause ?: IllegalStateException("Trying to call 'getOrThrow' on a failed channel result")
        }
    }
}
