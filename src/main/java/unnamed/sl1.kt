package unnamed

/** A clock. */
class sl1
