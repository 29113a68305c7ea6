/*
 * Keeps one ContextProvider per Context in a weak map, and get and storeFor both return that
 * provider's obtainStore result.
 */
package unnamed

import android.content.Context
import java.util.WeakHashMap

/** Gives each Context its one store. */
class ContextProvider private constructor(val storeProvider: StoreProvider) {
    companion object {
        private val instances = WeakHashMap<Context, ContextProvider>()

        /**
         * Synchronized, so concurrent callers share one provider per Context; WeakHashMap is not
         * thread-safe on its own.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): ContextProvider =
            instances.getOrPut(context) { ContextProvider(StoreProvider()) }

        @JvmStatic
        fun get(context: Context): ContextStore = getInstance(context).storeProvider.obtainStore()

        @JvmStatic
        fun storeFor(context: Context): ContextStore = get(context)
    }
}
