package unnamed

interface ln0 {
    fun get(): Any?
}
