package unnamed

/** Receives the result of a fetch. */
interface ValueHolder {
    var value: Any?
}
