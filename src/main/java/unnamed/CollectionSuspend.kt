package unnamed

/**
 * Joins one element at a time in iteration order. An empty collection returns at once.
 */
suspend fun Collection<Joinable>.forEachSuspending() {
    for (element in this) {
        element.join()
    }
}
