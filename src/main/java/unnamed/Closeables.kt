/*
 * Closes an AutoCloseable unless it is null; close failures propagate.
 */
package unnamed

object Closeables {
    @JvmStatic
    fun close(closeable: AutoCloseable?) {
        closeable?.close()
    }
}
