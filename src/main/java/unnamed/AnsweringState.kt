package unnamed

/** A state that answers requests. */
interface AnsweringState {
    fun a(request: StateRequest): Any?
}
