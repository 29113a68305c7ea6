package unnamed

/** A state of the settings store, as its collectors receive it. */
interface StoreState
