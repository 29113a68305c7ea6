/*
 * A two-argument suspend lambda over a ServiceScope whose caseId picks one of two state machines,
 * with label holding the step to resume at. Case 0 awaits the scope config's pending value and
 * then collects a flow that ServiceFlowFactory builds from the current state's updates into a
 * ServiceHolder. Case 1 returns the lifecycle's current state if it is an ErrorState. Otherwise it
 * runs scope.start, turning any failure into a StartFailure, and returns the ServiceResult of
 * scope.finish(false, ...). invoke creates a fresh instance with the given completion and starts
 * it.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ServiceStateCoroutine(
    val scope: ServiceScope,
    continuation: Resumable?,
    val caseId: Byte
) : SuspendBlock(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * 0 before the first step, 1 after the first suspending call, 2 after the last one; any other
     * value makes invokeSuspend fail.
     */
    var label: Byte = 0

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? = (create(p2 as Resumable, p1) as ServiceStateCoroutine).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        when (caseId.toInt()) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                when (label.toInt()) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val config = scope.config
                        // Set before await so that a resume continues at step 1 instead of
                        // awaiting again.
                        label = 1
                        val awaited = (config.pending as PendingValue).await(this)
                        // Only a suspended await returns here; an awaited value is dropped and
                        // execution moves on to collecting.
                        if ((if (awaited !== suspended) Unit else awaited) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    2 -> {
                        ResultChecks.throwOnFailure(result)
                        return Unit
                    }
                    else -> {
                        Preconditions.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Reached directly from step 0 when await did not suspend, or from step 1 after a
                // resume.
                val flow = ServiceFlowFactory.create(scope.currentState().updates, -1)
                val holder = ServiceHolder(scope, 2)
                // A resume after collect suspends lands in step 2, which returns Unit.
                label = 2
                if (flow.collect(holder, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            else -> {
                val lifecycle = scope.lifecycle
                val suspended = COROUTINE_SUSPENDED
                when (label.toInt()) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        // An ErrorState short-circuits: it becomes the lambda's result and start
                        // is never called.
                        if (lifecycle.current() is ErrorState) {
                            return lifecycle.current()
                        }
                        try {
                            label = 1
                            if (scope.start(this) === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            // A throw from start is returned as a StartFailure value rather than
                            // rethrown.
                            return StartFailure(e, -1)
                        }
                    }
                    1 -> {
                        try {
                            ResultChecks.throwOnFailure(result)
                        } catch (e: Throwable) {
                            // A failed result on resume after start suspended is turned into a
                            // StartFailure the same way as a throw made without suspending.
                            return StartFailure(e, -1)
                        }
                    }
                    2 -> {
                        ResultChecks.throwOnFailure(result)
                        // Step 2 means finish had suspended, so its resumed value is the result
                        // and must be a ServiceResult.
                        return result as ServiceResult
                    }
                    else -> {
                        Preconditions.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                label = 2
                // finish runs only after start succeeds, and a failure from finish is not caught
                // here.
                val finished = scope.finish(false, this)
                if (finished === suspended) {
                    return suspended
                }
                return finished as ServiceResult
            }
        }
    }

    override fun create(
        p1: Resumable?,
        p2: Any?
    ): Resumable = when (caseId.toInt()) {
        // Keeps the scope and the case and attaches the new completion; p2 is ignored.
        0 -> ServiceStateCoroutine(scope, p1, 0)
        else -> ServiceStateCoroutine(scope, p1, 1)
    }
}
