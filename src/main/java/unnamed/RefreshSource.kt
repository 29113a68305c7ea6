/*
 * Declares a suspending refresh; the companion's refresh only forwards to the given source.
 */
package unnamed

interface RefreshSource {
    suspend fun refresh(): Any?

    companion object {
        suspend fun refresh(source: RefreshSource): Any? = source.refresh()
    }
}
