package unnamed

/** A collector: takes one value at a time. */
interface SuspendFn1 {
    suspend fun emit(arg: Any?): Any?
}
