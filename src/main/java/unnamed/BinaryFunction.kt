package unnamed

interface BinaryFunction {
    fun invoke(p1: Any?, p2: Any?): Any?
}
