/*
 * Suspends until each job in the collection finishes, joining them in iteration order.
 */
package unnamed

import kotlinx.coroutines.Job

suspend fun Collection<Job>.forEachSuspending() {
    for (element in this) {
        element.join()
    }
}
