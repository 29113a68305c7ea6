/*
 * Receives a name and a key to handle inside a coroutine.
 */
package unnamed

interface HostContext {
    suspend fun handle(name: String, key: String)
}
