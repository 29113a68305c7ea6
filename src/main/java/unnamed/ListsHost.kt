package unnamed

/** Gives out the controller that string lists are passed to. */
interface ListsHost {
    fun controller(): ServiceController
}
