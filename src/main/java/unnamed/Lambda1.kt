package unnamed

interface Lambda1 {
    fun invoke(p1: Any?): Any?
}
