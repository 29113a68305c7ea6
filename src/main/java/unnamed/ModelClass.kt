package unnamed

/** The model class a view model is asked for. */
interface ModelClass
