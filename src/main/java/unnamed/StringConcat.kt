package unnamed

object StringConcat {
    /** Joins the two strings. */
    suspend fun c(first: String, second: String): String = first + second
}
