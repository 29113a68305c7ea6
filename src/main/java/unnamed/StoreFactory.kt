package unnamed

/** Binds store entries with their updater and options into a runnable action. */
interface StoreFactory {
    /** Returns a SuspendAction. */
    fun bind(entries: Map<*, *>, updater: Updater, options: CallOptions): Any

    fun bindSync(entries: Map<*, *>, updater: Updater, options: CallOptions): Function1<Any?, Any?>
}
