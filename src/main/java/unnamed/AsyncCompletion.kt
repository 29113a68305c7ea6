package unnamed

/** Work kept open after its call returned, completed once it is done. */
interface AsyncCompletion {
    fun complete()
}
