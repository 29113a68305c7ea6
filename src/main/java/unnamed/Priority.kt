package unnamed

/** A scheduling priority. */
enum class Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
