package unnamed

/** Takes one result; later ones are refused (false). */
interface ResultSink {
    fun complete(value: Any?): Boolean
}
