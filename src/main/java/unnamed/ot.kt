package unnamed

/** Owner whose [m] gives the client the pending calls go through. */
interface ot {
    fun m(): Client

    interface Client {
        fun l(items: List<*>, options: hi1): et

        fun j(target: dd, values: Map<*, *>): et
    }
}
