package unnamed

/** A read-only view of the flow V. */
interface FlowView<T> {
    val flow: T
}
