package unnamed

/** A clock. */
class Clock
