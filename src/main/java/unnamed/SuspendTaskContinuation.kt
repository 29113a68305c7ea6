/*
 * Packs fifteen suspend bodies into one SuspendLambda: tag picks the body, and state carries that
 * body's input object. invoke builds a fresh copy through create and runs it. Each body has the
 * same two-step shape. On the first entry, with started false, it begins one suspending call and
 * returns COROUTINE_SUSPENDED if that call suspends. On resumption, invokeSuspend is entered again
 * with started true, result is passed to throwOnFailure, and the tail of the same branch runs with
 * the awaited value.
 */
package unnamed

import android.util.Log
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

/**
 * Runs one of several suspend blocks, picked by [tag], against [state].
 */
class SuspendTaskContinuation(
    val state: Any?,
    completion: Continuation<Unit>?,
    val tag: Byte
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Serves as the resume label. It is false before a body's suspending call is begun and is set
     * to true just before that call, so a later re-entry skips to the branch tail instead of
     * starting the call again.
     */
    var started = false

    /**
     * p1 becomes create's value argument, which create ignores, and p2 becomes the completion that
     * the new copy reports to. Running on a fresh copy leaves this instance's started flag
     * untouched, so the same instance can be invoked many times.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p2 as Continuation<*>, p1) as SuspendTaskContinuation)
            .invokeSuspend(Unit)

    /**
     * Copies state and tag into a new instance bound to the given completion; value is unused.
     * Tags 0 to 13 map to themselves, and any other tag, such as 20 or -1, becomes 14, which
     * invokeSuspend routes to its else body.
     */
    override fun create(completion: Continuation<*>, value: Any?): Continuation<*> {
        return when (tag.toInt()) {
            0 -> SuspendTaskContinuation(state, completion as Continuation<Unit>, 0)
            1 -> SuspendTaskContinuation(state, completion as Continuation<Unit>, 1)
            2 -> SuspendTaskContinuation(state, completion as Continuation<Unit>, 2)
            3 -> SuspendTaskContinuation(state, completion as Continuation<Unit>, 3)
            4 -> SuspendTaskContinuation(state, completion as Continuation<Unit>, 4)
            5 -> SuspendTaskContinuation(state, completion as Continuation<Unit>, 5)
            6 -> SuspendTaskContinuation(state, completion as Continuation<Unit>, 6)
            7 -> SuspendTaskContinuation(state, completion as Continuation<Unit>, 7)
            8 -> SuspendTaskContinuation(state, completion as Continuation<Unit>, 8)
            9 -> SuspendTaskContinuation(state, completion as Continuation<Unit>, 9)
            10 -> SuspendTaskContinuation(state, completion as Continuation<Unit>, 10)
            11 -> SuspendTaskContinuation(state, completion as Continuation<Unit>, 11)
            12 -> SuspendTaskContinuation(state, completion as Continuation<Unit>, 12)
            13 -> SuspendTaskContinuation(state, completion as Continuation<Unit>, 13)
            else -> SuspendTaskContinuation(state, completion as Continuation<Unit>, 14)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome: Any? = null
        // Runs once on each entry: the first call from invoke, and again each time a suspended
        // call resumes this continuation.
        when (this.tag.toInt()) {
            0 -> {
                val waiter = state as CameraStateWaiter
                if (started) {
                    if (!started) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return outcome

                    } else {
                        // On resumption, result holds the outcome of the wait begun below and is
                        // checked before onReady is signalled.
                        ResultChecks.throwOnFailure(result)
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val stateFlow = waiter.controller.cameraState
                    // Waits for the first cameraState value accepted by the predicate built with
                    // tag 0. first returns COROUTINE_SUSPENDED when it has to wait.
                    val predicate = CameraStatePredicate(2, null, 0.toByte())
                    // Set before the call so that a resume, which re-enters invokeSuspend, takes
                    // the started branch instead of beginning a second wait.
                    started = true
                    if (FlowTerminals.first(stateFlow, predicate, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // Reached either directly, when first returned without suspending, or after
                // resumption, so onReady is signalled once per run of this instance.
                waiter.onReady.signal()
                return Unit
            }
            1 -> {
                if (started) {
                    if (!started) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return outcome

                    } else {
                        ResultChecks.throwOnFailure(result)
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val relay = state as EventRelay
                    val events = relay.events
                    // Each event collected from relay.events goes to the forwarder. This body
                    // returns Unit only once collection of events returns.
                    val forwarder = EventForwarder(relay, 1.toByte())
                    started = true
                    if (events.collect(forwarder, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            2 -> {
                if (started) {
                    if (!started) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return outcome

                    } else {
                        ResultChecks.throwOnFailure(result)
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val cameraBackends = state as CameraBackends
                    this.started = true
                    Log.d("CXCP", "CameraBackends#shutdown")
                    val backends = cameraBackends.backends
                    val shutdowns = ArrayList<Any?>(backends.size)
                    // For each backend, the session closeable is closed on this coroutine first,
                    // and only then is the shutdown block started with async in that backend's own
                    // thread scope. The deferred values are gathered so that all shutdowns run at
                    // once and are awaited together.
                    for (item in backends.values) {
                        val backend = item as Camera2Backend
                        Log.d("CXCP", "Camera2Backend#shutdownAsync")
                        Closeables.close(backend.session.closeable)
                        shutdowns.add(ScopeBuilders.async(backend.threads.scope, null, null, BackendShutdownBlock(backend, null, 0.toByte()), 3))
                    }
                    val awaited = Awaits.awaitAll(shutdowns, this)
                    // Any value other than COROUTINE_SUSPENDED is mapped to Unit before the check,
                    // so only a suspension returns early here.
                    if ((if (awaited != COROUTINE_SUSPENDED) Unit else awaited) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            3 -> {
                val controller = state as CameraController
                var stateResult = result
                if (started) {
                    if (!started) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return outcome

                    } else {
                        ResultChecks.throwOnFailure(stateResult)
                    }
                } else {
                    ResultChecks.throwOnFailure(stateResult)
                    val stateFlow = controller.cameraState
                    // This is the same first-value wait as tag 0, but the predicate is built with
                    // tag 2. The state it yields, taken either from the call or from result after
                    // a resume, decides the outcome below.
                    val predicate = CameraStatePredicate(2, null, 2.toByte())
                    started = true
                    stateResult = FlowTerminals.first(stateFlow, predicate, this)
                    if (stateResult === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // An open state keeps the controller in a result with code 2. Error and closed
                // states first release the controller and then carry the error or cause with code
                // 1. A pending state also releases the controller, but then goes to
                // Failures.illegalValue and builds no result.
                val cameraState = stateResult as CameraState
                if (cameraState is CameraStateOpen) {
                    outcome = CameraOpenResult(controller, null, 2)
                } else {
                    if (cameraState is CameraStateError) {
                        controller.release()
                        outcome = CameraOpenResult(null, cameraState.error, 1)
                    } else {
                        if (cameraState is CameraStateClosed) {
                            controller.release()
                            outcome = CameraOpenResult(null, cameraState.cause, 1)
                        } else {
                            if (cameraState is CameraStatePending) {
                                controller.release()
                                Failures.illegalValue("Unexpected CameraState: ", cameraState)
                            } else {
                                // Reached only by a state outside the four kinds handled above.
                                WhenChecks.noBranchMatched()
                            }
                        }
                    }
                }
                return outcome
            }
            4 -> {
                if (this.started) {
                    if (!this.started) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return outcome

                    } else {
                        ResultChecks.throwOnFailure(result)
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val task = state as StartupTask
                    this.started = true
                    // Any non-suspended return value of start is discarded, and this body
                    // completes with Unit.
                    if (task.start(this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            5 -> {
                if (this.started) {
                    if (!this.started) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return outcome

                    } else {
                        ResultChecks.throwOnFailure(result)
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val stream = state as EventStream
                    this.started = true
                    // Drains the stream into a collector that keeps nothing, so the body ends when
                    // collection of the stream returns.
                    val collected = stream.collect(NoOpCollector.INSTANCE, this)
                    if ((if (collected != COROUTINE_SUSPENDED) Unit else collected) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            6 -> {
                var stateResult = result
                if (started) {
                    if (!started) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return outcome

                    } else {
                        ResultChecks.throwOnFailure(stateResult)
                    }
                } else {
                    ResultChecks.throwOnFailure(stateResult)
                    // Takes the first result of a view over the holder's state. That result
                    // arrives as a BoxedResult, whether it came directly or through resume.
                    val view = StateFlowView((state as StateHolder).state, 0.toByte())
                    started = true
                    stateResult = FlowTerminals.firstResult(view, this)
                    if (stateResult === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // The boxed value is passed to throwOnFailure and then returned as this body's
                // result.
                val listOf = (stateResult as BoxedResult).value
                ResultChecks.throwOnFailure(listOf)
                return listOf
            }
            7 -> {
                val monitor = state as ServiceMonitor
                if (started) {
                    if (!started) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    } else {
                        ResultChecks.throwOnFailure(result)
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Builds the chain from the inside out. Events from a callback flow over
                    // monitor.service are mapped, prefixed with the start action, reduced with
                    // distinctUntilChanged, and then fed to a transform stage driven by
                    // latestHandler. Collecting the buffered result into the no-op collector keeps
                    // the chain running until it completes.
                    val serviceEvents = FlowBuilders.callbackFlow(
                        SuspendBlock(
                            CallbackFactory(4.toByte()),
                            monitor.service,
                            null,
                            8.toByte()
                        )
                    )
                    val mapLatest = MappedFlow(
                        serviceEvents,
                        7.toByte()
                    )
                    val startAction = StartAction(
                        monitor,
                        null,
                        11.toByte()
                    )
                    val distinct = FlowOperators.distinctUntilChanged(OnStartFlow(startAction, mapLatest))
                    val latestHandler = LatestHandler(monitor, null)
                    started = true
                    val concurrency = MergeDefaults.concurrency
                    val transform = TransformLatestBlock(latestHandler, null, 0.toByte())
                    var collected = FlowBuffers.buffer(TransformLatestFlow(transform, distinct, EmptyCoroutineContext, Channel.BUFFERED, BufferOverflow.SUSPEND), 0).collect(NoOpCollector.INSTANCE, this)
                    // A non-suspended return is replaced by Unit, so only COROUTINE_SUSPENDED
                    // leads to the early return below.
                    if (collected != COROUTINE_SUSPENDED) {
                        collected = Unit
                    }
                    if ((if (collected != COROUTINE_SUSPENDED) Unit else collected) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            8 -> {
                if (started) {
                    if (!started) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    } else {
                        ResultChecks.throwOnFailure(result)
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val operation = state as PendingOperation
                    started = true
                    if (operation.execute(this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            9 -> {
                if (started) {
                    if (!started) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    } else {
                        ResultChecks.throwOnFailure(result)
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val work = state as ScopedWork
                    started = true
                    val collect = SuspendBlock(work, null, 11.toByte())
                    // The work block, built with tag 11, runs on a ScopeCoroutine that completes
                    // into this continuation and shares this coroutine's context.
                    val scope = ScopeCoroutine(this, this.context)
                    if (UndispatchedStart.startOrReturn(scope, true, scope, collect) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            10 -> {
                if (started) {
                    if (!started) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    } else {
                        ResultChecks.throwOnFailure(result)
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    started = true
                    // sink.complete(true) is reached only after await finishes, either directly or
                    // through resumption with a result that throwOnFailure accepts.
                    if (ReadinessGate.INSTANCE.await(this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val sink = state as ResultSink
                sink.complete(true)
                return Unit
            }
            11 -> {
                var supplied = result
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(supplied)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        supplied = null
                    }
                } else {
                    ResultChecks.throwOnFailure(supplied)
                    val supplier = state as SuspendSupplier
                    started = true
                    // The supplier's value is this body's result. If get suspends, the same value
                    // later arrives as result and is returned from the started branch instead.
                    supplied = supplier.get(this)
                    if (supplied === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return supplied
            }
            12 -> {
                var awaited = result
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(awaited)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        awaited = null
                    }
                } else {
                    ResultChecks.throwOnFailure(awaited)
                    val pending: AsyncResult = state as PendingResult
                    this.started = true
                    // Works like tag 11, but the returned value comes from awaiting the pending
                    // result rather than from a supplier.
                    awaited = pending.await(this)
                    if (awaited === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return awaited
            }
            13 -> {
                var combined = result
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(combined)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        combined = null
                    }
                } else {
                    ResultChecks.throwOnFailure(combined)
                    val list = state as List<*>
                    // The list is pre-sized from sizeOrDefault, one adapted future is added per
                    // provider, and the copy is wrapped in a ListFuture that runs on a direct
                    // executor. Awaiting that future yields the combined value that this body
                    // returns.
                    val futures = ArrayList<Any?>(CollectionSizes.sizeOrDefault(list))
                    for (item in list) {
                        futures.add(FutureAdapters.adapt((item as FutureProvider).future()))
                    }
                    val listFuture = ListFuture(ArrayList(futures), false, DirectExecutors.get())
                    this.started = true
                    combined = FutureAwaits.await(listFuture, this)
                    if (combined === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return combined
            }
            else -> {
                if (started) {
                    if (!started) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    } else {
                        ResultChecks.throwOnFailure(result)
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    started = true
                    // Waits 1000 milliseconds before trying to release. The locked check below
                    // decides whether the release still applies once that second has passed.
                    if (Delays.delay(1000L, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val release = state as DelayedRelease
                // Release only once, and only while nobody is using it.
                synchronized(release.lock) {
                    // Nothing happens if the object was already released or is still in use. For
                    // example, if activeCount is 1 when the second ends, this run returns Unit and
                    // leaves pendingTask and released unchanged.
                    if (release.released || release.activeCount != 0) {
                        return Unit
                    }
                    release.pendingTask = null
                    // released is set and pendingTask is cleared under the lock, so any later run
                    // that reaches the check sees released as true and returns. The onRelease
                    // callback is called only after the lock has been let go.
                    release.released = true
                }
                ((state as DelayedRelease).onRelease as ReleaseCallback).release()
                return Unit
            }
        }
    }
}
