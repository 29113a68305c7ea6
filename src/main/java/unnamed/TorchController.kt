package unnamed

import kotlinx.coroutines.Deferred

/** Torch control whose pending result a caller can wait for. */
interface TorchController {
    val pending: Deferred<Any?>
}
