package unnamed

/** Owner whose [m] gives the client the pending calls go through. */
interface ClientOwner {
    fun m(): Client

    interface Client {
        fun l(items: List<*>, options: ClientOptions): JobHandle

        fun j(target: ClientTarget, values: Map<*, *>): JobHandle
    }
}
