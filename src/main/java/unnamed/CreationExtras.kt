package unnamed

/** Extras passed when a view model is created. */
interface CreationExtras
