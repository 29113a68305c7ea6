package unnamed

import kotlinx.coroutines.CoroutineScope

/** A coroutine scope. */
interface qp : CoroutineScope
