package unnamed

/** A request to start the background service. */
class StartRequest
