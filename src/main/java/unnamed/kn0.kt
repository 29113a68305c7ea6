package unnamed

/** The caller's callback that receives the answer. */
interface kn0 {
    fun a(value: Any?)
}
