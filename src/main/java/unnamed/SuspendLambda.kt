package unnamed

/** A suspend lambda of the given arity; each call runs a fresh copy made by create (or h). */
abstract class SuspendLambda(val arity: Int, completion: kotlin.coroutines.Continuation<*>?) : ResumableImpl(completion) {
    open fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> =
        throw UnsupportedOperationException("create(Continuation) has not been overridden")

    open fun create(completion: kotlin.coroutines.Continuation<*>, value: Any?): kotlin.coroutines.Continuation<*> =
        throw UnsupportedOperationException("create(Continuation) has not been overridden")

    open fun h(completion: kotlin.coroutines.Continuation<Any?>?, value: Any?): kotlin.coroutines.Continuation<Any?> =
        throw UnsupportedOperationException("create(Continuation) has not been overridden")
}
