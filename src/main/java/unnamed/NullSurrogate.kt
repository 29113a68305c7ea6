package unnamed

/** Stands for null where a stored value may not be null. */
object NullSurrogate {
    @JvmField
    val NULL = MarkerToken("NULL", 0)
}
