package unnamed

/** A suspend block over Resumable continuations; each call runs a fresh copy made by create. */
abstract class SuspendBlock(val arity: Int, completion: Resumable?) : ResumableImpl(completion) {
    open fun create(p1: Resumable?, p2: Any?): Resumable =
        throw UnsupportedOperationException("create(Continuation) has not been overridden")
}
