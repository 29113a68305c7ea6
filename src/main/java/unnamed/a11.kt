package unnamed

/** A view model. */
class a11
