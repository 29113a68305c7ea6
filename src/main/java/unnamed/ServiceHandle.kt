package unnamed

/** The running service as ProxyManager.handle() gives it out. */
interface ServiceHandle {
    suspend fun stop(): Any?

    fun invokable(): Any?

    fun stopAction(): Any?
}
