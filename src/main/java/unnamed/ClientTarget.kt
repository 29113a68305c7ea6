package unnamed

/** Target handed to ClientOwner.Client.j. */
interface ClientTarget
