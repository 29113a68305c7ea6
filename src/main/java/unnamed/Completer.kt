package unnamed

/** Told once a piece of work has finished. */
fun interface Completer {
    fun complete()
}
