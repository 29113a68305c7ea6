package unnamed

object u21 {
    /** Joins the two strings. */
    suspend fun c(first: String, second: String): String = first + second
}
