package unnamed

/** A scheduling priority. */
enum class ou0 {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
