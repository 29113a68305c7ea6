package unnamed

/** A result of wr.i. */
interface u81
