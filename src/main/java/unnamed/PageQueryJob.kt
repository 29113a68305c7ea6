/*
 * Runs one query on the repository's session with every constructor value passed straight through.
 * It then suspends until await returns the result.
 */
package unnamed

class PageQueryJob(
    private val repository: ProxyManager,
    private val keys: List<RawKey>,
    private val values: List<QueryValue>,
    private val tags: List<Tag>,
    private val options: Options,
    private val listener: Listener,
    private val timeoutMs: Long
) {
    suspend fun run(): Any? {
        return repository.session().query(
            keys,
            values,
            tags,
            options,
            listener,
            timeoutMs
        ).await()
    }
}
