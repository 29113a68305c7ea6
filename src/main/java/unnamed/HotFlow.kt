package unnamed

import kotlinx.coroutines.flow.Flow

/** A flow whose values exist apart from its collectors (a state flow). */
interface HotFlow<out T> : Flow<T>
