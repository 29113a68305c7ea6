package unnamed

import java.util.Queue

/** Owner of mutex [c] guarding the pending entries [e]. */
interface d91 {
    val c: bp0
    val e: Queue<*>
}
