/*
 * Runs one of four fetches keyed by a package name, chosen by the variant byte, and stores the
 * fetched value in a shared ValueHolder. Each body builds a PackageRequest from key, gets a store
 * from the ContextProvider for owner.context, wraps both in a task and runs it through
 * CoroutineRunner.execute, which may suspend. Variants 0, 2 and 3 use QueryCompletionEvent with 0,
 * 1 and 2; variant 1 uses CacheLoadWithOwnerTask with owner and 3. invoke goes through create, so
 * every run starts from a fresh instance with started false.
 */
package unnamed

import android.content.Context
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

/**
 * The lambda itself returns Unit; callers read the fetched value from holder.
 */
class FetchRequestCoroutine(
    val key: String,
    val owner: PluginHost,
    val holder: ValueHolder,
    completion: Continuation<Any?>,
    val variant: Byte,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Keeps the holder across suspension; a resumed run reads the holder from here, not from the
     * constructor field.
     */
    var savedResult: ValueHolder? = null
    /**
     * True once the task has been started; a resume with true only checks and stores the delivered
     * result.
     */
    var started: Boolean = false

    /**
     * The CoroutineScope in p1 is passed to create, which ignores it; only the continuation is
     * used.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        val completion = p2 as Continuation<Any?>
        return (create(completion, scope) as FetchRequestCoroutine).invokeSuspend(Unit)
    }

    /**
     * Copies key, owner, holder and variant into a new instance bound to completion; value is
     * unused.
     */
    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        return when (variant.toInt()) {
            0 -> FetchRequestCoroutine(key, owner, this.holder, completion, 0)
            1 -> FetchRequestCoroutine(key, owner, this.holder, completion, 1)
            2 -> FetchRequestCoroutine(key, owner, this.holder, completion, 2)
            else -> FetchRequestCoroutine(key, owner, this.holder, completion, 3)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        var current = result
        var holder: ValueHolder? = this.holder
        val owner = this.owner
        val key = this.key
        when (variant.toInt()) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = this.started
                if (started) {
                    if (!started) {
                        IllegalStateReporter.raise("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    holder = savedResult
                    ResultChecks.throwOnFailure(current)
                } else {
                    ResultChecks.throwOnFailure(current)
                    val req = PackageRequest(key)
                    val context: Context? = owner.context
                    // A null owner.context is reported as an uninitialized lateinit property; the
                    // NullPointerException is thrown only if that report returns.
                    if (context == null) {
                        LateinitChecks.throwUninitialized("context")
                        throw NullPointerException()
                    }
                    // obtainStore is called on each first run.
                    val store = (ContextProvider.getInstance(context).storeProvider as StoreProvider).obtainStore()
                    val task = QueryCompletionEvent(store, req, 0)
                    // The holder and flag are saved before execute, because a suspending execute
                    // returns before the code below runs.
                    savedResult = holder
                    this.started = true
                    // execute returns either the task's value or COROUTINE_SUSPENDED; in the
                    // second case the value arrives later as result.
                    current = CoroutineRunner.execute(task, this)
                    if (current === suspended) {
                        return suspended
                    }
                }
                // Reached on the first run if execute completed at once, or on resume; either way
                // the holder gets the value, including null.
                holder!!.value = current
                return Unit
            }
            1 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = this.started
                if (started) {
                    if (!started) {
                        IllegalStateReporter.raise("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    holder = savedResult
                    ResultChecks.throwOnFailure(current)
                } else {
                    ResultChecks.throwOnFailure(current)
                    val req = PackageRequest(key)
                    val context: Context? = owner.context
                    if (context == null) {
                        LateinitChecks.throwUninitialized("context")
                        throw NullPointerException()
                    }
                    val store = (ContextProvider.getInstance(context).storeProvider as StoreProvider).obtainStore()
                    // Unlike the other variants, this task also receives owner.
                    val task = CacheLoadWithOwnerTask(store, req, owner, 3)
                    savedResult = holder
                    this.started = true
                    current = CoroutineRunner.execute(task, this)
                    if (current === suspended) {
                        return suspended
                    }
                }
                holder!!.value = current
                return Unit
            }
            2 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = this.started
                if (started) {
                    if (!started) {
                        IllegalStateReporter.raise("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    holder = savedResult
                    ResultChecks.throwOnFailure(current)
                } else {
                    ResultChecks.throwOnFailure(current)
                    val req = PackageRequest(key)
                    val context: Context? = owner.context
                    if (context == null) {
                        LateinitChecks.throwUninitialized("context")
                        throw NullPointerException()
                    }
                    val store = (ContextProvider.getInstance(context).storeProvider as StoreProvider).obtainStore()
                    // Same flow as variant 0, passing 1 instead of 0 to the task.
                    val task = QueryCompletionEvent(store, req, 1)
                    savedResult = holder
                    this.started = true
                    current = CoroutineRunner.execute(task, this)
                    if (current === suspended) {
                        return suspended
                    }
                }
                holder!!.value = current
                return Unit
            }
            else -> {
                val suspended = COROUTINE_SUSPENDED
                val started = this.started
                if (started) {
                    if (!started) {
                        IllegalStateReporter.raise("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    holder = savedResult
                    ResultChecks.throwOnFailure(current)
                } else {
                    ResultChecks.throwOnFailure(current)
                    val req = PackageRequest(key)
                    val context: Context? = owner.context
                    if (context == null) {
                        LateinitChecks.throwUninitialized("context")
                        throw NullPointerException()
                    }
                    val store = (ContextProvider.getInstance(context).storeProvider as StoreProvider).obtainStore()
                    // Passes 2 to the task; otherwise identical to variants 0 and 2.
                    val task = QueryCompletionEvent(store, req, 2)
                    savedResult = holder
                    this.started = true
                    current = CoroutineRunner.execute(task, this)
                    if (current === suspended) {
                        return suspended
                    }
                }
                // The holder's previous value is overwritten without being read.
                holder!!.value = current
                return Unit
            }
        }
    }
}
