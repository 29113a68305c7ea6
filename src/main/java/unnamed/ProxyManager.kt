package unnamed

/** The proxy side a caller hands to the service, page and store jobs. */
interface ProxyManager {
    fun handle(): ServiceHandle

    fun session(): PageSession

    fun factory(): StoreFactory

    /** Delivers a platform call's value. */
    fun a(value: Any?)

    fun error(code: String, message: String?, details: Any?)
}
