package unnamed

/** A result of ActorStore.submit with the flag it was asked with. */
class FlaggedStoreResult(@JvmField val result: StoreResult, @JvmField val flag: Boolean)
