package unnamed

object StringConcat {
    /** Joins the two strings. */
    suspend fun concat(first: String, second: String): String = first + second
}
