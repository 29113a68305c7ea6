package unnamed

/** Kotlin's Unit, as the Java files reach it. */
object ug1 {
    @JvmField
    val a: Unit = Unit
}
