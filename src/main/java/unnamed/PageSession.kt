package unnamed

import kotlinx.coroutines.Deferred

/** The session that page jobs query and read. */
interface PageSession {
    fun query(keys: List<RawKey>, values: List<QueryValue>, tags: List<Tag>, options: Options, listener: Listener, timeoutMs: Long): Deferred<Any?>

    fun fetch(index: Int): Deferred<Any?>
}
