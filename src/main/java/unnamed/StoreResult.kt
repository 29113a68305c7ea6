package unnamed

/** A result of ActorStore.submit. */
interface StoreResult
