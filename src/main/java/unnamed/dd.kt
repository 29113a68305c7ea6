package unnamed

/** Target handed to ot.Client.j. */
interface dd
