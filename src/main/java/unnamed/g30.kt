package unnamed

/** A collector: i takes each value. */
interface g30<T> {
    suspend fun i(value: T)
}
