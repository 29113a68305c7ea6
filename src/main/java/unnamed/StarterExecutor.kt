/*
 * Exposes the ExecutorService whose queue a starter's start work runs on.
 */
package unnamed

import java.util.concurrent.ExecutorService

interface StarterExecutor {
    val queue: ExecutorService
}
