/*
 * Unregistering casts tracker.backend to WindowLayoutBackend, so any other backend type throws
 * ClassCastException.
 */
package unnamed

import java.util.function.Consumer

/** Unregisters [consumer] from [tracker]'s backend. */
class ConsumerUnregistration(private val tracker: WindowLayoutTracker, private val consumer: Consumer<Any?>) : () -> Unit {
    override fun invoke() {
        (tracker.backend as WindowLayoutBackend).unregister(consumer)
    }
}
