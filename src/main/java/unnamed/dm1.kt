package unnamed

import java.util.function.Consumer

/** Unregisters [consumer] from [tracker]'s backend. */
class dm1(private val tracker: em1, private val consumer: Consumer<Any?>) : () -> Unit {
    override fun invoke() {
        (tracker.V as zl1).a(consumer)
    }
}
