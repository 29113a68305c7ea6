package unnamed

/** A continuation of the lambdas and frames that take any result. */
interface Resumable : Continuation<Any?>
