package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/** Emits block(latest of first, latest of second) whenever either has a new value. */
class CombinedFlow(first: Flow<Any?>, second: Flow<Any?>, block: suspend (Any?, Any?) -> Any?, val tag: Int) :
    Flow<Any?> by combine(first, second, block)
