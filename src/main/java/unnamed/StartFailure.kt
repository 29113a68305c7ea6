package unnamed

/** The error state of a start that threw. */
class StartFailure(val error: Throwable, val code: Int) : ErrorState()
