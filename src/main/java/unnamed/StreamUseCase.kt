package unnamed

/** A stream use case. */
class StreamUseCase(@JvmField val a: Long)
