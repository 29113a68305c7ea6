package unnamed

/** The proxy side a platform call answers to: its value through [a], a failure through [error]. */
interface ProxyManager : mn0 {
    fun error(code: String, message: String?, details: Any?)
}
