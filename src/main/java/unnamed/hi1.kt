package unnamed

/** Options handed to ot.Client.l. */
interface hi1
