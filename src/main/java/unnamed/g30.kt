package unnamed

/** A flow collector: [i] takes each emitted value. */
interface g30<T> {
    suspend fun i(value: T)
}
