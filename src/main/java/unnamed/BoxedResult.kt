package unnamed

/** A kotlin Result held as an object: value is the result's value or its failed Result. */
class BoxedResult(val value: Any?)
