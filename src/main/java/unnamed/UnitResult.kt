package unnamed

object UnitResult {
    @JvmField
    val INSTANCE: Unit = Unit
}
