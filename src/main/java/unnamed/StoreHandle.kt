package unnamed

/** A store that scheduled work reads and guards. */
interface StoreHandle
