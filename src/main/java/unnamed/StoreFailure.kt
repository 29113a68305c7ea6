package unnamed

/** A failed ActorStore.submit: the failure and the count at that time. */
class StoreFailure(@JvmField val cause: Throwable, @JvmField val count: Int) : StoreResult
