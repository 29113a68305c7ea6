package unnamed

/** A view model. */
class ViewModel
