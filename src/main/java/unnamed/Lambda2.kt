package unnamed

interface Lambda2 {
    fun invoke(p1: Any?, p2: Any?): Any?
}
