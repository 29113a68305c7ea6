package unnamed

/** A failed outcome holding [a]. */
class FailedOutcome(@JvmField val a: Throwable)
