package unnamed

/** The parameters under which a 3A lock is cancelled. */
interface NodeHolder
