package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

/** The key of a coroutine's Job in its context. */
object JobKey {
    @JvmField
    val INSTANCE: CoroutineContext.Key<Job> = Job
}
