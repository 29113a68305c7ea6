package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.selects.SelectClause0

/** A running job. */
open class JobHandle(@JvmField val job: Job) {
    fun isCancelled(): Boolean = job.isCancelled

    /** Select clause that fires when the job has completed. */
    fun onJoin(): SelectClause0 = job.onJoin
}
