package unnamed

/** Owner whose [client] gives the client the pending calls go through. */
interface ClientOwner {
    fun client(): Client

    interface Client {
        fun l(items: List<*>, options: ClientOptions): JobHandle

        fun j(target: ClientTarget, values: Map<*, *>): JobHandle
    }
}
