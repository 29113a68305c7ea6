package unnamed

/** Holds the store of one context. */
class StoreProvider {
    private val store = ContextStore()

    fun obtainStore(): ContextStore = store
}
