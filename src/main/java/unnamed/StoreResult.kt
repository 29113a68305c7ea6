package unnamed

/** A result of ActorStore.i. */
interface StoreResult
