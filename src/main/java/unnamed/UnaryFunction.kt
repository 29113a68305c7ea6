package unnamed

interface UnaryFunction {
    fun invoke(p1: Any?): Any?
}
