package unnamed

/** The continuation a caller hands to a suspending call. */
typealias wo = kotlin.coroutines.Continuation<Any?>
