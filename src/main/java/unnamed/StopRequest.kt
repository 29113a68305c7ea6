package unnamed

/** A request to stop the background service. */
class StopRequest
