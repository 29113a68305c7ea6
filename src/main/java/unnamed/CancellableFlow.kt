package unnamed

import kotlinx.coroutines.flow.Flow

/** A flow that checks for cancellation by itself on each value. */
interface CancellableFlow<out T> : Flow<T>
