/*
 * Fetches the entry at index from the repository's session and awaits it.
 */
package unnamed

class PageReadJob(
    private val repository: ProxyManager,
    private val index: Int
) {
    suspend fun run(): Any? {
        return repository.session().fetch(index).await()
    }
}
