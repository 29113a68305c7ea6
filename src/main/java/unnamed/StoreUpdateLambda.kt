/*
 * A suspend lambda that runs one store update through a factory obtained from manager. invoke
 * casts its two arguments, builds a fresh copy with create and starts that copy with
 * invokeSuspend. On first entry, invokeSuspend binds entries, updater and options, marks itself
 * invoked and runs the bound work with itself as the continuation. Kind 0 binds through bind and
 * runs a SuspendAction, while any other kind uses bindSync.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class StoreUpdateLambda(val manager: ProxyManager, completion: Continuation<*>, val entries: Map<*, *>, val updater: Updater, val options: CallOptions, val kind: Byte) :
    LambdaContinuation(2, completion), Function2<Any?, Any?, Any?> {
    // Set once the body has started; a later resume only hands back its result.
    var invoked = false

    override fun invoke(scopeArg: Any?, completionArg: Any?): Any? {
        val scope = scopeArg as CoroutineScope
        val continuation = completionArg as Continuation<*>
        when (kind.toInt()) {
            // The scope is passed to create, which does not use it, so the copy depends only on
            // the continuation and this lambda's fields.
            0 -> return (create(continuation, scope) as StoreUpdateLambda).invokeSuspend(Unit)
            else -> return (create(continuation, scope) as StoreUpdateLambda).invokeSuspend(Unit)
        }
    }

    /**
     * Any kind other than 0 is stored as 1 in the copy, so a kind of 5 produces a copy with kind
     * 1, which still takes the same bindSync path.
     */
    override fun create(completion: Continuation<*>, value: Any?): Continuation<*> {
        when (kind.toInt()) {
            0 -> {
                return StoreUpdateLambda(manager, completion, entries, updater, options, 0)
            }
            else -> {
                return StoreUpdateLambda(manager, completion, entries, updater, options, 1)
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                if (invoked) {
                    // On a later resume, result holds the bound work's outcome, so a failure is
                    // rethrown and any other value becomes the lambda's result.
                    ResultChecks.throwOnFailure(result)
                    return result
                }
                ResultChecks.throwOnFailure(result)
                val action = manager.factory().bind(entries, updater, options)
                // The flag is set before the work starts, so a suspension that later resumes here
                // returns the result instead of binding a second time.
                invoked = true
                return (action as SuspendAction).execute(this)
            }
            else -> {
                if (invoked) {
                    ResultChecks.throwOnFailure(result)
                    return result
                }
                ResultChecks.throwOnFailure(result)
                val function = manager.factory().bindSync(entries, updater, options)
                invoked = true
                return function.invoke(this)
            }
        }
    }
}
