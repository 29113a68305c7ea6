package unnamed

/** A failed ActorStore.i: the failure and the count at that time. */
class StoreFailure(@JvmField val a: Throwable, @JvmField val b: Int) : StoreResult
