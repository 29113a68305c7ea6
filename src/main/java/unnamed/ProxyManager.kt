package unnamed

/**
 * The proxy side a caller hands to the service, page and store jobs; a platform call answers to it:
 * its value through [onAnswer], a failure through [error].
 */
interface ProxyManager : AnswerCallback {
    fun handle(): ServiceHandle

    fun session(): PageSession

    fun factory(): StoreFactory

    fun error(code: String, message: String?, details: Any?)
}
