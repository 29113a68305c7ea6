package unnamed

interface uc1 {
    fun apply(o: Any?): Any?
}
