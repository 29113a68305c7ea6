package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** A child scope of context whose outcome resumes uCont. */
class ScopeCoroutine(val uCont: Continuation<Any?>, val context: CoroutineContext)
