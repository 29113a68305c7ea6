package unnamed

/** A state that answers requests. */
interface s20 {
    fun a(request: gr): Any?
}
