package unnamed

/** Where a collector leaves the value it found. */
class ResultRef {
    var value: Any? = null
}
