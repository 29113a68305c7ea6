/*
 * Holds two behaviours fixed by the constructor: kind 0 calls retry() on the stored RetryTarget
 * and yields Unit, while any other kind refreshes its first argument as a RefreshSource and
 * ignores the second.
 */
package unnamed

class RetryHandler : suspend (Any?, Any?) -> Any? {
    private var kind: Int = 0
    private var subject: Any? = null

    constructor(subject: RetryTarget) {
        kind = 0
        this.subject = subject
    }

    constructor(value: Int) {
        kind = 1
    }

    override suspend fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                (subject as RetryTarget).retry()
                Unit
            }
            else -> RefreshSource.refresh(p1 as RefreshSource)
        }
    }
}
