package unnamed

object yb0 {
    /** Ends a when that met a value none of its branches covers. */
    @JvmStatic
    fun j(): Nothing = throw NoWhenBranchMatchedException()
}
