package unnamed

object ly {
    @JvmField
    val V: Map<*, *> = emptyMap<Any?, Any?>()
}
