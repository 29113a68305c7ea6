package unnamed

/** Hears how a camera open went: the opened device, or the error. */
interface b3 {
    fun b(device: Any?, error: a3?)
}
