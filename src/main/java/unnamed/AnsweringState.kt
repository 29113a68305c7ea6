package unnamed

/** A state that answers requests. */
interface AnsweringState {
    fun answer(request: StateRequest): Any?
}
