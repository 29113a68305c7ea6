package unnamed

import kotlinx.coroutines.flow.Flow

/** Holds a state flow that is null until a BoxedResult arrives. */
interface StateHolder {
    val state: Flow<Any?>
}
