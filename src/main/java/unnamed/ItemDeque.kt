package unnamed

import java.util.LinkedList

/** The buffer batches are gathered in; it takes nulls. */
class ItemDeque : LinkedList<Any?>() {
    val count: Int
        get() = size
}
