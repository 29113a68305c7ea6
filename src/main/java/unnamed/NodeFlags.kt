package unnamed

object NodeFlags {
    /** A node is supported when its factory resolved something for the stream. */
    @JvmStatic
    fun isSupported(resolved: Any?): Boolean = resolved != null
}
