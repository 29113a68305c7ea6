package unnamed

/** A failed outcome holding [cause]. */
class FailedOutcome(@JvmField val cause: Throwable)
