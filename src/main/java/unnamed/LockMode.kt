package unnamed

/** How a 3A lock is taken (for example at once or after a new scan). */
interface LockMode
