/*
 * Exercises SuspendTaskContinuation, which picks a suspend routine by its tag byte, by handing it
 * a state object shaped for one tag and checking the result and side effects. call starts the
 * continuation inside suspendCoroutineUninterceptedOrReturn with the caller's intercepted
 * continuation. The routine either returns its result straight away or returns COROUTINE_SUSPENDED
 * and resumes the caller later. run wraps call in runBlocking for routines that finish on their
 * own. Tests that must change state while a routine waits use async, then yield or the until poll,
 * on the single runBlocking thread.
 */
package unnamed

import java.util.concurrent.CompletableFuture
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SuspendTaskTest {
    /**
     * Whatever invoke returns, a value or COROUTINE_SUSPENDED, becomes the return of
     * suspendCoroutineUninterceptedOrReturn unchanged. Passing the intercepted continuation lets a
     * later resume go back through the caller's dispatcher.
     */
    private suspend fun call(state: Any?, tag: Int): Any? = suspendCoroutineUninterceptedOrReturn {
        SuspendTaskContinuation(state, null, tag.toByte()).invoke(null, it.intercepted())
    }

    /**
     * Blocks the test thread until the routine ends, so use it only when nothing else has to
     * change state for the routine to finish.
     */
    private fun run(state: Any?, tag: Int): Any? = runBlocking { call(state, tag) }

    /**
     * Yielding between checks lets other coroutines on the same thread progress. withTimeout turns
     * a condition that never becomes true into a TimeoutCancellationException after 5000 ms
     * instead of a hung test.
     */
    private suspend fun until(check: () -> Boolean) = withTimeout(5000) { while (!check()) yield() }

    @Test
    fun waiterSignalsOnceCameraOpens() = runBlocking {
        var signalled = false
        val waiter = object : CameraStateWaiter {
            override val controller = CameraController(CameraStatePending)
            override val onReady = object : CameraStateWaiter.Signal { override fun signal() { signalled = true } }
        }
        // Tag 0 waits on the controller's camera state. It must not signal while the state is
        // still Pending.
        val done = async { call(waiter, 0) }
        // Without this yield the async body has not started, and the assertFalse below would pass
        // without the routine ever waiting.
        yield()
        assertFalse(signalled)
        waiter.controller.cameraState.value = CameraStateOpen
        assertEquals(Unit, done.await())
        assertTrue(signalled)
    }

    @Test
    fun relayForwardsEvents() {
        val got = mutableListOf<Any?>()
        // Tag 1 collects the events flow and forwards each item in order. flowOf completes after
        // 3, so run returns.
        run(object : EventRelay {
            override val events = EventStream(flowOf(1, 2, 3))
            override fun forward(event: Any?) { got += event }
        }, 1)
        assertEquals(listOf(1, 2, 3), got)
    }

    @Test
    fun backendsAllShutDown() {
        var closed = 0
        val scope = CoroutineScope(Dispatchers.Default)
        // Each backend's Session callback counts one close.
        val backends = List(2) { Camera2Backend(Camera2Backend.Session { closed++ }, Camera2Backend.Threads(scope)) }
        // Tag 2 over the id-to-backend map returns Unit only once both backends are closed and
        // shut down.
        assertEquals(Unit, run(CameraBackends(mapOf("0" to backends[0], "1" to backends[1])), 2))
        assertEquals(2, closed)
        assertTrue(backends.all { it.isShutdown })
    }

    @Test
    fun openCameraKeepsController() {
        val controller = CameraController(CameraStateOpen)
        // Tag 3 on a controller that is already open hands back that same controller with no error
        // and leaves it unreleased.
        val result = run(controller, 3) as CameraOpenResult
        assertSame(controller, result.controller)
        assertNull(result.error)
        assertFalse(controller.released)
    }

    @Test
    fun failedOpenReleasesAndGivesErrorOrCause() {
        val failed = CameraController(CameraStateError("in use"))
        // An Error state's message becomes the result's error, the controller slot is null and the
        // controller is released.
        val error = run(failed, 3) as CameraOpenResult
        assertEquals("in use", error.error)
        assertNull(error.controller)
        assertTrue(failed.released)
        val cause = IllegalStateException("gone")
        val closed = CameraController(CameraStateClosed(cause))
        // For a Closed state the cause itself, the same instance, is the error.
        assertSame(cause, (run(closed, 3) as CameraOpenResult).error)
        assertTrue(closed.released)
    }

    /**
     * A single fake serves tags 4, 8 and 11. Each entry point counts one call, then either returns
     * answer at once or, when answer is COROUTINE_SUSPENDED, keeps the continuation for the test
     * to resume.
     */
    private class Cps(val answer: Any?) : StartupTask, PendingOperation, SuspendSupplier {
        var calls = 0
        /**
         * Stays null until step suspends. Tests poll it to know the routine has reached its
         * suspension point.
         */
        var waiting: Continuation<Any?>? = null
        private fun step(c: Continuation<Any?>): Any? {
            calls++
            if (answer !== COROUTINE_SUSPENDED) return answer
            waiting = c
            return COROUTINE_SUSPENDED
        }
        override fun start(continuation: Continuation<Any?>) = step(continuation)
        override fun execute(continuation: Continuation<Any?>) = step(continuation)
        override fun get(continuation: Continuation<Any?>) = step(continuation)
    }

    @Test
    fun startupOperationAndSupplierPassTheirResultOn() {
        // Each tag hands the Cps answer back unchanged after exactly one call into it. Because the
        // answers are synchronous, run never waits here.
        for ((tag, answer) in listOf(4 to Unit, 8 to Unit, 11 to "v")) {
            val cps = Cps(answer)
            assertEquals(answer, run(cps, tag))
            assertEquals(1, cps.calls)
        }
    }

    @Test
    fun eventStreamRunsForEffects() {
        var emitted = 0
        // Tag 5 drains the flow for its effects and returns Unit. emitted reaching 3 shows every
        // item was collected.
        assertEquals(Unit, run(EventStream(flow { repeat(3) { emitted++; emit(it) } }), 5))
        assertEquals(3, emitted)
    }

    @Test
    fun stateViewGivesFirstResultValueOrRethrows() = runBlocking {
        // The initial null is not a BoxedResult, so tag 6 keeps waiting until one is set.
        val flow = MutableStateFlow<Any?>(null)
        val holder = object : StateHolder { override val state = flow }
        val value = async { call(holder, 6) }
        yield()
        flow.value = BoxedResult(listOf("a"))
        assertEquals(listOf("a"), value.await())
        // A BoxedResult holding a failed Result makes the next call throw the wrapped exception
        // rather than return it.
        flow.value = BoxedResult(Result.failure<Any>(IllegalArgumentException("bad")))
        assertEquals("bad", runCatching { call(holder, 6) }.exceptionOrNull()?.message)
    }

    @Test
    fun serviceMonitorHandlesEachChangeAndUnregisters() = runBlocking {
        val handled = mutableListOf<Any?>()
        var listener: ((Any?) -> Unit)? = null
        val monitor = object : ServiceMonitor {
            override val service = object : MonitoredService {
                override fun register(listener0: (Any?) -> Unit) { listener = listener0 }
                override fun unregister(listener0: (Any?) -> Unit) { if (listener === listener0) listener = null }
            }
            override fun currentState() = "idle"
            override suspend fun handle(state: Any?): Any? { handled += state; return state }
        }
        // Tag 7 registers a listener, handles the current state once, then handles state changes
        // until cancelled.
        val job = launch { call(monitor, 7) }
        // Waits for both registration and the first "idle" handling, so the events sent below
        // cannot arrive before the listener exists.
        until { listener != null && handled.size == 1 }
        // Expected handled sizes are 1, 2, 2, 3. The repeated "idle" and the second "on" equal the
        // last handled state and are dropped, so only changes reach handle.
        for ((i, s) in listOf("idle", "on", "on", "off").withIndex()) {
            listener!!(object : ServiceEvent { override val state = s })
            // Twenty yields give the routine, on the same thread, time to process the event before
            // the count is checked.
            repeat(20) { yield() }
            assertEquals(listOf(1, 2, 2, 3)[i], handled.size)
        }
        // Cancellation must unregister the listener, which the null check below confirms.
        job.cancelAndJoin()
        assertEquals(listOf("idle", "on", "off"), handled)
        assertNull(listener)
    }

    @Test
    fun scopedWorkWaitsForItsChildren() {
        var childDone = false
        run(object : ScopedWork {
            // The child outlives the body of run. Tag 9 must wait for it, so childDone is already
            // true when run returns.
            override suspend fun run(scope: CoroutineScope) { scope.launch { delay(50); childDone = true } }
        }, 9)
        assertTrue(childDone)
    }

    @Test
    fun gateOpeningCompletesSinkWithTrue() = runBlocking {
        val sink = PendingResult()
        // Tag 10 waits on ReadinessGate and must still be pending after a yield.
        val done = async { call(sink, 10) }
        yield()
        assertFalse(done.isCompleted)
        ReadinessGate.INSTANCE.open()
        done.await()
        // Once the gate opened, the sink holds true, which tag 12 reads back.
        assertEquals(true, call(sink, 12))
    }

    @Test
    fun suspendedSupplierResumesWithValueOrFailure() = runBlocking {
        // With COROUTINE_SUSPENDED as the answer, tag 11 must suspend and later resume the caller
        // with whatever the stored continuation receives.
        val ok = Cps(COROUTINE_SUSPENDED)
        val value = async { call(ok, 11) }
        until { ok.waiting != null }
        ok.waiting!!.resume("late")
        assertEquals("late", value.await())
        val bad = Cps(COROUTINE_SUSPENDED)
        // runCatching inside async keeps the failure as a value instead of letting it cancel the
        // runBlocking scope.
        val failed = async { runCatching { call(bad, 11) } }
        until { bad.waiting != null }
        bad.waiting!!.resumeWithException(IllegalStateException("no"))
        assertEquals("no", failed.await().exceptionOrNull()?.message)
    }

    @Test
    fun pendingResultAwaited() {
        val pending = PendingResult()
        // Completing before the call means tag 12 finds "x" already there.
        pending.complete("x")
        assertEquals("x", run(pending, 12))
    }

    @Test
    fun futuresCombineInOrderWithFailuresAsNull() {
        val late = CompletableFuture<Any?>()
        // Three providers: an immediate value, a failed future and one completed from another
        // thread after 50 ms.
        val providers = listOf<Any?>(1, "boom", late).map {
            object : FutureProvider {
                override fun future() = if (it == "boom") CompletableFuture.failedFuture<Any?>(Exception())
                else if (it === late) late else CompletableFuture.completedFuture(it)
            }
        }
        Thread { Thread.sleep(50); late.complete(3) }.start()
        // Tag 13 keeps the providers' order, turns the failure into null and waits for the late
        // future's 3.
        assertEquals(listOf(1, null, 3), run(providers, 13))
    }

    /**
     * active and done set the starting use count and released flag. onRelease is the object
     * itself, so release() calls are counted.
     */
    private class Release(var active: Int, var done: Boolean) : DelayedRelease, ReleaseCallback {
        var calls = 0
        override val lock = Any()
        override var released = done
        override val activeCount get() = active
        override var pendingTask: Any? = "task"
        override val onRelease = this
        override fun release() { calls++ }
    }

    @Test
    fun delayedReleaseOnlyWhenUnusedAndOnce() = runBlocking {
        val free = Release(0, false)
        val busy = Release(1, false)
        val gone = Release(0, true)
        val start = System.currentTimeMillis()
        // The three waits run concurrently, so the elapsed check measures one wait, not three.
        listOf(free, busy, gone).map { async { call(it, 14) } }.awaitAll()
        // At least 1000 ms shows tag 14 waits about a second before deciding whether to release.
        assertTrue(System.currentTimeMillis() - start >= 1000)
        // Only free, with no active users and not yet released, gets release(). busy has one user
        // and gone was already released.
        assertEquals(listOf(1, 0, 0), listOf(free, busy, gone).map { it.calls })
        assertTrue(free.released)
        // After releasing, the routine also sets released and clears pendingTask.
        assertNull(free.pendingTask)
        assertFalse(busy.released)
    }
}
