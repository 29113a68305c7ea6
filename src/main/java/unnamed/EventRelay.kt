package unnamed

/** Hands on the events of its stream. */
interface EventRelay {
    val events: EventStream

    fun forward(event: Any?)
}
