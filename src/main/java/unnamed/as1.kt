package unnamed

/** Marks a holder that has seen no value yet. */
object as1 {
    @JvmField
    val a = NullSurrogate.NULL
}
