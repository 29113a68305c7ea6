/*
 * A two-argument suspend lambda whose caseId picks one of two jobs. Case 0 passes three string
 * lists from a ListsHost to its controller's update and awaits the returned PendingValue. Case 1
 * runs ServiceBroadcastReceiver.handleAction for an action name and then removes a BackgroundTask
 * from the receiver's handler and completes an AsyncCompletion guarded by an AtomicBoolean. invoke
 * builds a fresh instance through create and starts it, and started records whether the first step
 * has run so that a resumption only checks its result. The four untyped fields are cast back to
 * the types their case stored.
 */
package unnamed

import android.util.Log
import com.follow.clash.ServiceBroadcastReceiver
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class BroadcastHandlerCoroutine : SuspendBlock, Function2<Any?, Any?, Any?> {
    /**
     * False until the first invokeSuspend call has started the awaited work; once true, a call
     * only rethrows a failure carried by the resumed result.
     */
    var started = false
    /**
     * 0 for the ListsHost constructor and 1 for the ServiceBroadcastReceiver one; it selects the
     * branch in invokeSuspend and in create.
     */
    val caseId: Byte
    val holder: Any?
    val action: Any?
    val task: Any?
    val owner: Any?

    constructor(
        param: ListsHost?,
        param2: Resumable?,
        param3: List<String?>?,
        param4: List<String?>?,
        param5: List<String?>?
    ) : super(2, param2) {
        // Case 0 stores the host and three lists, which invokeSuspend and create cast back to
        // ListsHost and List<String?>.
        this.caseId = 0
        this.holder = param
        this.action = param3
        this.task = param4
        this.owner = param5
    }

    constructor(
        receiver: ServiceBroadcastReceiver,
        param: String,
        param2: BackgroundTask,
        param3: ObjectPair,
        param4: Resumable?
    ) : super(2, param4) {
        // Case 1 keeps the receiver, the action name, the handler task and the pair; task and
        // owner are needed for the cleanup after handleAction.
        this.caseId = 1
        this.holder = receiver
        this.action = param
        this.task = param2
        this.owner = param3
    }

    /**
     * p2 is the completion; p1 is passed to create, which does not use it, so each call runs on a
     * new instance with its own started flag.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? = (create(p2 as Resumable, p1) as BroadcastHandlerCoroutine).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        when (caseId.toInt()) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                var outcome = result
                // When started is true, this call is a resumption after await suspended, and the
                // awaited value is returned once any failure has been rethrown.
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(outcome)
                    } else {
                        Preconditions.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    // The lists go to update in the order action, task, owner, and the returned
                    // value must be a PendingValue.
                    val pending = (holder as ListsHost).controller().update(
                        action as List<String?>,
                        task as List<String?>,
                        owner as List<String?>
                    )
                    // Set before await so that, if await suspends, the resumption takes the
                    // started branch instead of calling update again.
                    started = true
                    outcome = (pending as PendingValue).await(this)
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                val actionName = action as String
                val tagged = owner as ObjectPair
                // owner must be an ObjectPair holding an AtomicBoolean as secondary and an
                // AsyncCompletion as primary.
                val flag = tagged.secondary as AtomicBoolean
                val pendingResult = tagged.primary as AsyncCompletion
                val callbackTask = task as BackgroundTask
                val suspended = COROUTINE_SUSPENDED
                // On the first call the incoming result is checked before the try; on a resume it
                // is checked inside the try.
                if (!started) {
                    ResultChecks.throwOnFailure(result)
                }
                try {
                    try {
                        if (started) {
                            if (!started) {
                                Preconditions.fail("call to 'resume' before 'invoke' with coroutine")
                                return null
                            }
                            ResultChecks.throwOnFailure(result)
                        } else {
                            // Marked before handleAction so that a resume after suspension only
                            // checks its result.
                            started = true
                            // Returning here on suspension skips the cleanup below; the cleanup
                            // runs when the coroutine is resumed and finishes.
                            if (ServiceBroadcastReceiver.handleAction(actionName, this) === suspended) {
                                return suspended
                            }
                        }
                    } catch (e: Exception) {
                        // An Exception from handleAction or from a failed resume result is logged
                        // and swallowed, so the cleanup still runs and the lambda returns Unit.
                        Log.d("FlClash", "Unable to handle service broadcast $actionName: $e")
                    }
                } catch (e: Throwable) {
                    // Throwables that are not Exceptions, such as Errors, get the same cleanup
                    // before they are rethrown.
                    ServiceBroadcastReceiver.handler.removeCallbacks(callbackTask)
                    // complete is skipped when the flag is already true, so this instance
                    // completes it at most once and not after another holder has set the flag.
                    if (flag.compareAndSet(false, true)) {
                        pendingResult.complete()
                    }
                    throw e
                }
                ServiceBroadcastReceiver.handler.removeCallbacks(callbackTask)
                if (flag.compareAndSet(false, true)) {
                    pendingResult.complete()
                }
                return Unit
            }
        }
    }

    /**
     * Rebuilds an instance of the same case from the stored fields with p1 as the new completion;
     * p2 is ignored.
     */
    override fun create(
        p1: Resumable?,
        p2: Any?
    ): Resumable = when (caseId.toInt()) {
        0 -> BroadcastHandlerCoroutine(
            holder as ListsHost,
            p1,
            action as List<String?>,
            task as List<String?>,
            owner as List<String?>
        )
        else -> BroadcastHandlerCoroutine(holder as ServiceBroadcastReceiver, action as String, task as BackgroundTask, owner as ObjectPair, p1)
    }
}
