package unnamed

/** A suspend lambda whose copies are made by create(kotlin Continuation, value). */
abstract class LambdaContinuation(arity: Int, completion: kotlin.coroutines.Continuation<*>?) : SuspendLambda(arity, completion)
