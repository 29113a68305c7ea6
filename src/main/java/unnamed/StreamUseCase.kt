package unnamed

/** A stream use case. */
class StreamUseCase(@JvmField val value: Long)
