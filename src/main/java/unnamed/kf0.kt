package unnamed

object kf0 {
    /** Whether two values are equal (null equals only null). */
    @JvmStatic
    fun a(first: Any?, second: Any?): Boolean = first == second
}
