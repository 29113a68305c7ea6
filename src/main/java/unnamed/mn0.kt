package unnamed

/** Takes the value of a finished call. */
interface mn0 {
    fun a(value: Any?)
}
