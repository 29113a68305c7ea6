/*
 * Implements many two-argument suspend lambdas as one resumable state machine, and its kind byte
 * picks the body that invokeSuspend runs. invoke hands its first argument and the completion to h,
 * which builds a fresh runner carrying the captured values, then starts that copy with a Unit
 * result. On first entry started is false. Each body sets it just before a call that may suspend,
 * and returns COROUTINE_SUSPENDED when that call suspends, so the next invokeSuspend takes the
 * resume path. arg0, arg1 and arg2 carry the captured values, and arg0 and arg1 also keep locals
 * across a suspension.
 */
package unnamed

import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.isActive
import kotlinx.coroutines.newCoroutineContext

/**
 * Message passed to Failures.illegalState on the guarded resume path of each body.
 */
private const val RESUME_BEFORE_INVOKE = "call to 'resume' before 'invoke' with coroutine"

/**
 * Several two-argument suspend lambdas sharing one class; [kind] selects the body that runs.
 */
class SuspendLambdaRunner : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * Selects the body in invokeSuspend and the constructor used by h; values 0 to 12 have their
     * own branch, and anything else runs the window-layout body, which h recreates as kind 13.
     */
    val kind: Byte
    /**
     * False until a body reaches the call that may suspend; once true, re-entering invokeSuspend
     * skips the setup and only checks the resumed result.
     */
    var started = false
    /**
     * Holds the captured owner, or the lambda's first argument placed here by h; several bodies
     * overwrite it with a local to keep across suspension, or set it to null to drop a reference
     * before waiting.
     */
    var arg0: Any? = null
    /**
     * Holds a captured value or name; kind 11 receives its scope here from h and keeps it here
     * across suspension, and kind 12 stores its owner here.
     */
    var arg1: Any? = null
    /**
     * Fixed at construction: the block, listener, service, flow or queue that the body works on.
     */
    val arg2: Any?

    constructor(owner: ClientOwner, completion: Continuation<Any?>?, first: Any?, second: Any?, kind: Byte) : super(2, completion) {
        this.kind = kind
        arg0 = owner
        arg1 = first
        arg2 = second
    }

    /**
     * Used for kinds 11 and 12, which capture one value; arg0 and arg1 start as null.
     */
    constructor(second: Any?, completion: Continuation<Any?>?, kind: Byte) : super(2, completion) {
        this.kind = kind
        arg2 = second
    }

    /**
     * Used for kinds 0, 3, 4, 5, 8, 9, 10 and 13; arg0 starts as null and h may fill it with the
     * lambda's first argument.
     */
    constructor(first: Any?, second: Any?, completion: Continuation<Any?>?, kind: Byte) : super(2, completion) {
        this.kind = kind
        arg1 = first
        arg2 = second
    }

    /**
     * Used for kinds 1 and 2, where arg1 is a name or a camera id.
     */
    constructor(owner: Any?, name: String, second: Any?, completion: Continuation<Any?>?, kind: Byte) : super(2, completion) {
        this.kind = kind
        arg0 = owner
        arg1 = name
        arg2 = second
    }

    /**
     * Creates the instance that actually runs one call with the given completion and first
     * argument. The value goes into arg0 for kinds 3, 4, 5, 8, 9, 10 and 13, and into arg1 for
     * kind 11; kinds 0, 1, 2, 6, 7 and 12 ignore it. For example, kind 11 built with queue Q and
     * called with scope S yields a runner with arg2 = Q and arg1 = S. Kind 0 copies only arg1 and
     * arg2, because its body sets arg0 itself.
     */
    override fun h(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> = when (kind.toInt()) {
        0 -> SuspendLambdaRunner(arg1, arg2, completion, 0)
        1 -> SuspendLambdaRunner(arg0, arg1 as String, arg2, completion, 1)
        2 -> SuspendLambdaRunner(arg0, arg1 as String, arg2, completion, 2)
        3, 4, 5, 8, 9, 10 -> SuspendLambdaRunner(arg1, arg2, completion, kind).also { it.arg0 = value }
        6 -> SuspendLambdaRunner(arg0 as ClientOwner, completion, arg1, arg2, 6)
        7 -> SuspendLambdaRunner(arg0 as ClientOwner, completion, arg1, arg2, 7)
        11 -> SuspendLambdaRunner(arg2, completion, 11).also { it.arg1 = value }
        12 -> SuspendLambdaRunner(arg2, completion, 12)
        else -> SuspendLambdaRunner(arg1, arg2, completion, 13).also { it.arg0 = value }
    }

    /**
     * Runs the body chosen by kind. On first entry each body rethrows a failed incoming result and
     * starts its work. On resume it rethrows any failure delivered by the suspended call, then
     * finishes. Returning COROUTINE_SUSPENDED tells the caller that the body will be resumed later
     * through this same instance.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (kind.toInt()) {
            0 -> {
                // The platform call target; it receives the answer, or an error when the call
                // throws.
                val target = arg1 as ProxyManager
                if (started) {
                    if (!started) {
                        Failures.illegalState(RESUME_BEFORE_INVOKE)
                        return null
                    }
                } else {
                    // This check sits outside the try, so a failure passed in before the block
                    // starts is thrown to the caller rather than reported through error.
                    ResultKt.throwOnFailure(result)
                }
                try {
                    val sink: AnswerCallback
                    val value: Any?
                    if (started) {
                        sink = arg0 as ProxyManager
                        ResultKt.throwOnFailure(result)
                        value = result
                    } else {
                        val block = arg2 as Function1<Any?, Any?>
                        // Stored so that the resume path finds the answer sink in arg0.
                        arg0 = target
                        started = true
                        // The block in arg2 runs with this runner as its continuation, so a
                        // suspended block resumes here with its value.
                        value = block.invoke(this)
                        if (value === suspended) return suspended
                        sink = target
                    }
                    // Reached with the block's value whether it returned at once or after a
                    // resume.
                    sink.onAnswer(value)
                } catch (e: Exception) {
                    Log.d("FlClash", "Platform call failed: $e")
                    target.error("PLATFORM_ERROR", e.toString(), null)
                }
                return Unit
            }
            1 -> {
                if (started) {
                    if (!started) {
                        Failures.illegalState(RESUME_BEFORE_INVOKE)
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    // arg0 is the holder filled by h; its flow is collected into a forwarder built
                    // from the name in arg1 and the listener in arg2.
                    val flow: ChannelFlow = (arg0 as NamedFlowHolder).flow as CallbackFlow
                    val collector = NamedForwarder(arg1 as String, arg2 as NamedValueListener, 0)
                    // Set before collect so that, if collection suspends, the next entry ends with
                    // Unit once collection completes.
                    started = true
                    if (flow.collect(collector, this) === suspended) return suspended
                }
                return Unit
            }
            2 -> {
                // A failure opening the camera with this id is reported to this listener through
                // onResult.
                val callback = arg2 as CameraOpenListener
                val cameraId = arg1 as String
                val failure: Exception
                if (started) {
                    if (!started) {
                        Failures.illegalState(RESUME_BEFORE_INVOKE)
                        return null
                    }
                    // On resume, a successful result ends the body with null, while a delivered
                    // exception is caught and falls through to logging and reporting.
                    failure = try {
                        ResultKt.throwOnFailure(result)
                        return null
                    } catch (e: Exception) {
                        e
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                    // An exception thrown while reading the opener or by openCamera is caught here
                    // and handled below like a resumed failure.
                    failure = try {
                        val opener = (arg0 as CameraOpenerHolder).opener
                        started = true
                        opener.openCamera(cameraId, callback)
                        // When openCamera returns normally, the body ends with null.
                        return if (Unit === suspended) suspended else null
                    } catch (e: Exception) {
                        e
                    }
                }
                Log.w("CXCP", "Failed to open " + CameraIds.describe(cameraId), failure)
                // Mapped here to decide whether the listener is told.
                val errorCode = CameraErrorCodes.of(failure)
                // The callback hears of the failure only when CameraErrorCodes.of maps it to a
                // non-zero code.
                if (errorCode != 0) {
                    callback.onResult(null, CameraError(CameraErrorKind.CAMERA2_EXCEPTION, CameraErrorCode(errorCode), failure, 2))
                }
                CameraErrorCodes.of(failure)
                return null
            }
            3 -> {
                if (started) {
                    if (!started) {
                        Failures.illegalState(RESUME_BEFORE_INVOKE)
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    // arg0 is the scope given to the lambda, arg1 the downstream collector, and
                    // arg2 the flow whose settings size the channel.
                    val scope = arg0 as ContextScope
                    val collector = arg1 as FlowCollector<Any?>
                    val channelFlow = arg2 as ChannelFlow
                    val context = channelFlow.context
                    val capacity = channelFlow.capacity
                    // -3 is replaced by Channel.BUFFERED before the channel is created
                    val produceCapacity = if (capacity == -3) Channel.BUFFERED else capacity
                    val overflow = channelFlow.overflow
                    // ATOMIC schedules the producer in a non-cancellable way, so its block starts
                    // even if the producer is cancelled before it is dispatched.
                    val start = CoroutineStart.ATOMIC
                    val block = ChannelWorkBlock(channelFlow, null, 4)
                    // Capacity and overflow come from the flow; for example, a flow capacity of 0
                    // stays 0, while -3 has already become Channel.BUFFERED above.
                    val channel = Channel<Any?>(produceCapacity, overflow)
                    @OptIn(ExperimentalCoroutinesApi::class)
                    val producerContext = scope.newCoroutineContext(context)
                    val producer = ChannelProducer(producerContext, channel)
                    producer.start(start, producer, block)
                    // The scope is dropped before emitAll may suspend, because the resume path
                    // does not need it.
                    arg0 = null
                    started = true
                    // Forwards the elements the producer sends into the collector; the body ends
                    // with Unit when that completes.
                    val emitted = ChannelEmits.emitAll(collector, producer, true, this)
                    if ((if (emitted !== suspended) Unit else emitted) === suspended) return suspended
                }
                return Unit
            }
            4 -> {
                // A failed send, whether thrown at once or delivered on resume, is caught and
                // returned wrapped through ChannelResult instead of being thrown.
                val outcome: Any? = if (started) {
                    if (!started) {
                        Failures.illegalState(RESUME_BEFORE_INVOKE)
                        return null
                    }
                    try {
                        ResultKt.throwOnFailure(result)
                        Unit
                    } catch (e: Throwable) {
                        FailedOutcome(e)
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                    // arg1 is the channel captured for the send, and arg2 is the element to send.
                    val channel = arg1 as ChannelSender
                    val element = arg2
                    try {
                        // arg0, the scope given by h, is not needed for the send, so it is
                        // released before the send may suspend.
                        arg0 = null
                        started = true
                        if (channel.send(this, element) === suspended) return suspended
                        Unit
                    } catch (e: Throwable) {
                        FailedOutcome(e)
                    }
                }
                // For example, a completed send gives ChannelResult(Unit), while a send that threw
                // gives a ChannelResult wrapping ChannelClosed with the failure taken from the
                // outcome.
                var value: Any = Unit
                if (outcome is FailedOutcome) {
                    value = ChannelClosed(OutcomeFailures.failureOf(outcome))
                }
                return ChannelResult(value)
            }
            5 -> {
                // The actor store whose channel receives the request and whose state seeds it.
                val owner = arg1 as ActorStore
                if (started) {
                    if (started) {
                        ResultKt.throwOnFailure(result)
                        // On resume, the awaited value of the deferred becomes the lambda's
                        // result.
                        return result
                    }
                    Failures.illegalState(RESUME_BEFORE_INVOKE)
                    return null
                }
                ResultKt.throwOnFailure(result)
                val scope = arg0 as ContextScope
                // Completed with the block's result by whoever handles the request; this body
                // waits on it below.
                val deferred = CompletableResult()
                val state = owner.initialState.value()
                // The request bundles the block from arg2, the deferred, the current state and the
                // scope's context.
                val request = ActorRequest(arg2 as Function2<Any?, Any?, Any?>, deferred, state, scope.context())
                val actor = owner.actor
                val sent = actor.channel.offer(request)
                // A closed request channel ends the lambda with its close cause, or with a
                // ClosedSendChannelException when it closed without one.
                if (sent is ChannelClosed) {
                    val cause = sent.cause
                    throw cause ?: ClosedSendChannelException("Channel was closed normally")
                }
                if (sent !is ChannelFailed) {
                    // Only an offer that finds the pending count at zero launches
                    // ActorProcessingJob; for example, three offers in a row read 0, 1 and 2, so
                    // only the first launches a job.
                    if ((actor.pending.count as AtomicInteger).getAndIncrement() == 0) {
                        Launcher.launchWithDefaults(actor.scope, null, null, ActorProcessingJob(actor, null), 3)
                    }
                    started = true
                    // Returns the deferred's value directly, or COROUTINE_SUSPENDED when it has
                    // not completed yet.
                    return deferred.await(this)
                }
                // Reached when the offer failed without the channel being closed.
                Failures.illegalState("Check failed.")
                return null
            }
            6 -> {
                if (started) {
                    if (started) {
                        ResultKt.throwOnFailure(result)
                        // On resume, the completed value of the awaited handle is returned as the
                        // lambda's result.
                        return result
                    }
                    Failures.illegalState(RESUME_BEFORE_INVOKE)
                    return null
                }
                ResultKt.throwOnFailure(result)
                // client().l receives the list from arg1 and the options from arg2, and the handle
                // it returns is awaited.
                val pending: JobHandle = (arg0 as ClientOwner).client().l(arg1 as List<*>, arg2 as ClientOptions)
                started = true
                return (pending as CompletableResult).await(this)
            }
            7 -> {
                if (started) {
                    if (started) {
                        ResultKt.throwOnFailure(result)
                        return result
                    }
                    Failures.illegalState(RESUME_BEFORE_INVOKE)
                    return null
                }
                ResultKt.throwOnFailure(result)
                // Same shape as kind 6, but client().j receives a target from arg1 and a map from
                // arg2.
                val pending: JobHandle = (arg0 as ClientOwner).client().j(arg1 as ClientTarget, arg2 as Map<*, *>)
                started = true
                return (pending as CompletableResult).await(this)
            }
            8 -> {
                val service: Context = arg2 as Service
                if (started) {
                    if (!started) {
                        Failures.illegalState(RESUME_BEFORE_INVOKE)
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    // arg0 is the producer passed to the lambda; the receiver forwards each
                    // broadcast into it.
                    val producer = arg0 as ChannelProducer
                    // Filled with the actions that the BroadcastFilter in arg1 adds.
                    val filter = IntentFilter()
                    (arg1 as BroadcastFilter).addActions(filter)
                    val receiver = SendingReceiver(producer, 1)
                    // API 33 and newer register through PlatformCalls.registerReceiver; older
                    // releases use the plain registerReceiver call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        PlatformCalls.registerReceiver(service, receiver, filter)
                    } else {
                        service.registerReceiver(receiver, filter)
                    }
                    // The service and receiver go to ReceiverUnregistration so the registration can
                    // be undone; AwaitClose.await receives it together with the producer.
                    val unregister = ReceiverUnregistration(service, receiver, 8)
                    // The producer reference is dropped before suspending, because the resume path
                    // only checks the result.
                    arg0 = null
                    started = true
                    // Suspends until AwaitClose.await returns for the producer; the body then ends
                    // with Unit.
                    if (AwaitClose.await(producer, unregister, this) === suspended) return suspended
                }
                return Unit
            }
            9 -> {
                // The shared flow that START fills from upstream and STOP_AND_RESET_REPLAY_CACHE
                // trims.
                val sharedFlow = arg2 as SharedFlowView
                if (started) {
                    if (!started) {
                        Failures.illegalState(RESUME_BEFORE_INVOKE)
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    when (arg0 as SharingCommand) {
                        SharingCommand.START -> {
                            val upstream = arg1 as ColdFlow
                            arg0 = null
                            started = true
                            // Collects upstream straight into the shared flow until that
                            // collection ends.
                            if (upstream.collect(sharedFlow, this) === suspended) return suspended
                        }
                        // STOP alone leaves the buffered values in place.
                        SharingCommand.STOP -> {}
                        // clears the replay cache under the flow's lock
                        SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> synchronized(sharedFlow) {
                            // Passes the buffer end (head + bufferSize) as the new replay index
                            // and keeps the buffer end and queue end. For example, head 10,
                            // bufferSize 4 and queueSize 2 give 14, minCollectorIndex, 14 and 16,
                            // so nothing is left to replay.
                            sharedFlow.updateBuffer(
                                sharedFlow.head() + sharedFlow.bufferSize,
                                sharedFlow.minCollectorIndex,
                                sharedFlow.head() + sharedFlow.bufferSize,
                                sharedFlow.head() + sharedFlow.bufferSize + sharedFlow.queueSize,
                            )
                        }
                        else -> {
                            // Any other command ends with ThrowHelpers.noWhenBranchMatched().
                            ThrowHelpers.noWhenBranchMatched()
                            return null
                        }
                    }
                }
                return Unit
            }
            10 -> {
                // Shared flag that stays true until the first camera set has been handled through
                // a fresh query.
                val firstSet = arg2 as Ref.BooleanRef
                val source = arg1 as CameraPresenceSource
                if (started) {
                    if (!started) {
                        Failures.illegalState(RESUME_BEFORE_INVOKE)
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                    // firstSet.element is cleared only after the fresh query has finished, whether
                    // it completed at once or after a resume.
                    firstSet.element = false
                } else {
                    ResultKt.throwOnFailure(result)
                    // The camera set emitted by the flow, placed in arg0 by h.
                    val cameras = arg0 as List<*>
                    Log.d(
                        "PipePresenceSrc",
                        "Flow emitted new camera set: " + cameras.joinToString(),
                    )
                    // Sets are ignored while source.monitoring is false; while firstSet.element is
                    // true the set is not passed to source.update, and a query from source.query
                    // runs instead.
                    if (!source.monitoring.get()) {
                        Log.d("PipePresenceSrc", "Ignoring camera update because monitoring is stopped.")
                    } else if (!firstSet.element) {
                        source.update(cameras, null)
                    } else {
                        Log.i("PipePresenceSrc", "Handling first camera set, triggering fresh query.")
                        // The query job is joined, so the flag clears only after the query
                        // finishes.
                        val query = source.query()
                        started = true
                        if (JobJoins.join(query, this) === suspended) return suspended
                        firstSet.element = false
                    }
                }
                return Unit
            }
            11 -> {
                // The processor whose queue holds entries waiting for a job, whose channel feeds
                // new entries and whose close ends processing.
                val processor = arg2 as PruningQueue
                val queue = processor.queue
                var failure: Throwable? = null
                var pending: Any? = null
                // The labeled blocks route each exit to its log line. A processing error keeps
                // failure so it is rethrown, while scope cancellation, a cancelled job and an
                // inactive scope all clear failure before close.
                outcome@ do {
                    inactive@ do {
                        jobCancelled@ do {
                            scopeCancelled@ do {
                                processing@ do {
                                    val scope: ContextScope
                                    val current: Ref.ObjectRef<Any?>
                                    if (started) {
                                        if (!started) {
                                            Failures.illegalState(RESUME_BEFORE_INVOKE)
                                            return null
                                        }
                                        // On resume, the running-job reference and the scope come
                                        // back from arg0 and arg1.
                                        current = arg0 as Ref.ObjectRef<Any?>
                                        scope = arg1 as ContextScope
                                        try {
                                            ResultKt.throwOnFailure(result)
                                        } catch (e: CancellationException) {
                                            break@scopeCancelled
                                        } catch (e: Throwable) {
                                            failure = e
                                            break@processing
                                        }
                                        // After a select, if entries are waiting and no job is
                                        // running, the first entry gets its own job.
                                        if (!queue.isEmpty() && current.element == null) {
                                            pending = queue.first()
                                            val job = Launcher.launch(scope, null, null, ChannelWorkBlock(processor, pending, null, 13), 3)
                                            // When the launched job is already cancelled,
                                            // removeFirst is skipped, so the entry stays queued,
                                            // and the loop ends.
                                            if (job.isCancelled()) break@jobCancelled
                                            queue.removeFirst()
                                            current.element = job
                                        }
                                    } else {
                                        ResultKt.throwOnFailure(result)
                                        scope = arg1 as ContextScope
                                        // The first entry starts with no running job.
                                        current = Ref.ObjectRef<Any?>()
                                    }
                                    while (true) {
                                        // A scope that is no longer active leaves the loop
                                        // quietly, with failure cleared.
                                        if (!scope.isActive) break@inactive
                                        val selected = try {
                                            // The select is built on this runner's own context.
                                            val select = SelectInstance(Objects.requireNonNull(context))
                                            // The select waits on processor.channel and, when a
                                            // job is running, on that job as well.
                                            select.register(processor.channel.onReceive(), QueueAddBlock(processor, null, 9))
                                            val running = current.element as JobHandle?
                                            if (running != null) {
                                                select.register(running.onJoin(), JobClearBlock(current, null, 4))
                                            }
                                            // Saved before a possible suspension so the resume
                                            // path can restore the scope and the running job.
                                            arg1 = scope
                                            arg0 = current
                                            started = true
                                            // the select's current state decides which path waits
                                            if (UnsafeHolder.UNSAFE.getObjectVolatile(select, SelectInstance.stateOffset) is SelectClauses) select.doSelect(this) else select.doSelectSuspend(this)
                                        } catch (e: CancellationException) {
                                            break@scopeCancelled
                                        } catch (e: Throwable) {
                                            failure = e
                                            // Leaves only the while loop, which then reaches the
                                            // same error log as break@processing.
                                            break
                                        }
                                        if (selected === suspended) return suspended
                                        // Same launch step as the resume path, for a select that
                                        // completed without suspending.
                                        if (!queue.isEmpty() && current.element == null) {
                                            pending = queue.first()
                                            val job = Launcher.launch(scope, null, null, ChannelWorkBlock(processor, pending, null, 13), 3)
                                            if (job.isCancelled()) break@jobCancelled
                                            queue.removeFirst()
                                            current.element = job
                                        }
                                    }
                                } while (false)
                                // Reached only through a processing error; failure stays set and
                                // is rethrown after close.
                                Log.e("CXCP", "Encountered exception during processing", failure)
                                break@outcome
                            } while (false)
                            Log.d("CXCP", "PruningProcessingQueue: Scope cancelled")
                            break@inactive
                        } while (false)
                        // pending is the entry whose newly launched job came back cancelled.
                        Log.i("CXCP", "Unable to process $pending due to Job cancellation")
                    } while (false)
                    // Cancellation and inactivity are normal ends, so close receives null.
                    failure = null
                } while (false)
                // processor.close runs on every exit path; only a processing error is rethrown after
                // it.
                processor.close(failure)
                if (failure != null) {
                    throw failure
                }
                return null
            }
            12 -> {
                val mutex: SuspendMutex
                val owner: PendingEntryOwner
                if (started) {
                    if (!started) {
                        Failures.illegalState(RESUME_BEFORE_INVOKE)
                        return null
                    }
                    owner = arg1 as PendingEntryOwner
                    mutex = arg0 as SuspendMutex
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    owner = arg2 as PendingEntryOwner
                    mutex = owner.mutex
                    // Mutex and owner are kept in arg0 and arg1 so the resume path can drain after
                    // lock suspends.
                    arg0 = mutex
                    arg1 = owner
                    started = true
                    if (mutex.lock(this) === suspended) return suspended
                }
                // drains the pending entries while the lock is held
                try {
                    while (!owner.entries.isEmpty()) {
                        owner.entries.poll()
                    }
                } finally {
                    // The lock is released even when polling throws.
                    mutex.unlock(null)
                }
                return Unit
            }
            else -> {
                val tracker = arg1 as WindowLayoutTracker
                if (started) {
                    if (!started) {
                        Failures.illegalState(RESUME_BEFORE_INVOKE)
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    // arg0 is the producer passed to the lambda; the consumer forwards each layout
                    // value into it.
                    val producer = arg0 as ChannelProducer
                    val consumer = SendingConsumer(producer, 3)
                    (tracker.backend as WindowLayoutBackend).register(arg2 as Activity, CallingThreadExecutor(), consumer)
                    // Handed to AwaitClose.await with the producer so the consumer's registration
                    // on the tracker can be undone.
                    val unregister = ConsumerUnregistration(tracker, consumer)
                    started = true
                    if (AwaitClose.await(producer, unregister, this) === suspended) return suspended
                }
                return Unit
            }
        }
    }

    /**
     * Builds a fresh runner through h and starts it with a Unit result; p2 is the completion. The
     * cast of p1 follows the kind: a producer for 8 and 13, a sharing command for 9, a camera list
     * for 10, and a scope for every other kind, even those whose h ignores it.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind.toInt()) {
            8, 13 -> (h(p2 as Continuation<Any?>?, p1 as ChannelProducer?) as SuspendLambdaRunner).invokeSuspend(Unit)
            9 -> (h(p2 as Continuation<Any?>?, p1 as SharingCommand?) as SuspendLambdaRunner).invokeSuspend(Unit)
            10 -> (h(p2 as Continuation<Any?>?, p1 as List<*>?) as SuspendLambdaRunner).invokeSuspend(Unit)
            else -> (h(p2 as Continuation<Any?>?, p1 as ContextScope?) as SuspendLambdaRunner).invokeSuspend(Unit)
        }
    }
}
