package unnamed

/** A result of ActorStore.i with the flag it was asked with. */
class FlaggedStoreResult(@JvmField val a: StoreResult, @JvmField val b: Boolean)
