package unnamed

/** Options handed to ClientOwner.Client.l. */
interface ClientOptions
