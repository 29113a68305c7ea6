/*
 * Pairs a fixed kind with an atomic int that starts at zero.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger

class ValueBox(val kind: Int) {
    val value = AtomicInteger()
}
