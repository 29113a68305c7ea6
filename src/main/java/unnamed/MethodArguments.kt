package unnamed

/** The arguments of a method call from the app's UI. */
interface MethodArguments {
    fun argument(key: String): Any?
}
