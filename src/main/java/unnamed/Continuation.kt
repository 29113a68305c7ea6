package unnamed

/** The continuation that files name without importing kotlin's: kotlin's own under this name. */
interface Continuation<in T> : kotlin.coroutines.Continuation<T>
