package unnamed

/** An action whose outcome is completed once with a value. */
interface SuspendAction {
    fun complete(value: Any?): Boolean
}
