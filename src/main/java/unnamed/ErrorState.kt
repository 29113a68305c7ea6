package unnamed

/** A service state that ended in an error. */
open class ErrorState : ServiceResult
