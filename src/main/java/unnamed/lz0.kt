package unnamed

object lz0 {
    /** The failure of an outcome, or null when it is a value. */
    @JvmStatic
    fun a(outcome: Any?): Throwable? = (outcome as? iz0)?.a
}
