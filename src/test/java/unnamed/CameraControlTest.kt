package unnamed

import android.content.pm.PackageInfo
import java.util.LinkedList
import java.util.Queue
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.completeWith
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Records what a coroutine completes with. */
class CameraSink(val onResult: (Result<Any?>) -> Unit = {}) : Resumable {
    var result: Result<Any?>? = null
    override val context: CoroutineContext get() = EmptyCoroutineContext
    override fun resumeWith(result: Result<Any?>) {
        this.result = result
        onResult(result)
    }
}

class DeferredResult(val d: CompletableDeferred<Any?> = CompletableDeferred()) : SessionResult {
    override fun complete(value: Any?) = d.complete(value)
    override fun completeExceptionally(exception: Throwable) = d.completeExceptionally(exception)
    override suspend fun await() = d.await()
}

@RunWith(RobolectricTestRunner::class)
class CameraControlTest {
    private fun handle(graph: CameraGraph) = object : ProxyHandle { override val graphSource = GraphSource { graph } }

    private fun settle(start: (CameraSink) -> Any?): Any? {
        val done = CompletableDeferred<Any?>()
        val r = start(CameraSink { done.completeWith(it) })
        return if (r === COROUTINE_SUSPENDED) runBlocking { done.await() } else r
    }

    private fun focus(graph: CameraGraph, sink: CameraSink) = FocusAndMeteringCoroutine(
        handle(graph), listOf("af"), listOf("ae1", "ae2"), null, object : LockMode {}, object : NodeHolder {}, 3000L, sink,
    ).invoke(sink)

    @Test
    fun packageLookupAnswersWithTheNamedPackage() {
        val args = object : MethodArguments {
            override fun argument(key: String): Any? = if (key == "packageName") "com.silverpine.app" else null
        }
        val info = settle { CameraControlCoroutine(args, it, 0).invoke(it) } as PackageInfo
        assertEquals("com.silverpine.app", info.packageName)
    }

    @Test
    fun torchWaitCompletesWithUnitOncePendingResultArrives() {
        val pending = CompletableDeferred<Any?>()
        val sink = CameraSink()
        val torch = object : TorchController { override val pending = pending }
        assertSame(COROUTINE_SUSPENDED, CameraControlCoroutine(torch, sink, 1).invoke(sink))
        pending.complete("on")
        assertEquals(Result.success(Unit), sink.result)
    }

    @Test
    fun releaseGivesTheCamerasResult() {
        val release = object : CameraRelease {
            override fun release(continuation: kotlin.coroutines.Continuation<Any?>): Any? = "released"
        }
        assertEquals("released", settle { CameraControlCoroutine(release, it, 2).invoke(it) })
    }

    @Test
    fun torchGoesOnThroughAClosedAfterSessionAndFailsOnceGraphCloses() {
        val graph = CameraGraph(Controller3A())
        assertEquals(MeteringResult("OK", 1), settle { CameraControlCoroutine(handle(graph), it, 3).invoke(it) })
        assertTrue(graph.controller.torchOn)
        // the first session was closed, so a second one is had at once
        assertEquals(MeteringResult("OK", 2), settle { CameraControlCoroutine(handle(graph), it, 3).invoke(it) })
        graph.close()
        assertSame(ProxyHandle.SESSION_UNAVAILABLE, settle { CameraControlCoroutine(handle(graph), it, 3).invoke(it) })
    }

    @Test
    fun focusLocksWithAllRegionsAndClosesTheSession() {
        val graph = CameraGraph(Controller3A())
        assertEquals(MeteringResult("OK", 3), focus(graph, CameraSink()))
        assertEquals(MeteringResult("OK", 6), focus(graph, CameraSink()))
    }

    @Test
    fun focusOnClosedSessionRaisesWithoutLockAndCancelledAcquisitionIsUnavailable() {
        val closed = object : CameraGraph(Controller3A()) {
            override fun acquireSession(continuation: kotlin.coroutines.Continuation<Any?>): Any? =
                GraphSession(controller) {}.apply { close() }
        }
        val e = assertThrows(IllegalStateException::class.java) { focus(closed, CameraSink()) }
        assertTrue(e.message!!.startsWith("Cannot call lock3A on ") && e.message!!.endsWith(" after close."))
        assertEquals(0L, closed.controller.frameNumber)
        val graph = CameraGraph(Controller3A()).apply { close() }
        assertSame(ProxyHandle.SESSION_UNAVAILABLE, focus(graph, CameraSink()))
    }

    @Test
    fun autoCancelFailsTheJobClearsTheRequestThenUpdatesAndCompletes() {
        val events = mutableListOf<String>()
        val control = object : FocusRequestControl {
            override val lock = Any()
            override var currentRequest: Any? = "request"
            override fun update() { events += "update:$currentRequest" }
        }
        val focus = object : FocusController { override val requestControl = control }
        val job = DeferredResult()
        runBlocking { FocusAutoCancelJob(20L, focus, { events += "complete" }, job).run() }
        assertEquals(listOf("update:null", "complete"), events)
        assertEquals("Cancelled by cancelFocusAndMetering()", job.d.getCompletionExceptionOrNull()!!.message)
        // 40000 ms is stored as a short, wraps negative and is not waited for
        runBlocking { withTimeout(2000L) { FocusAutoCancelJob(40000L, focus, { }, DeferredResult()).run() } }
    }

    @Test
    fun focusTimeoutAwaitsForKindZeroAndFailsOthersAfterFiveSeconds() {
        val awaited = DeferredResult()
        runBlocking {
            launch { delay(10L); awaited.complete("focused") }
            FocusTimeoutCoroutine(0, awaited).invoke(this)
        }
        assertEquals("focused", awaited.d.getCompleted())
        val timed = DeferredResult()
        runBlocking { FocusTimeoutCoroutine(1, timed).invoke(this) }
        assertEquals(FocusResult(17), timed.d.getCompleted())
    }

    private class Control(override val camera: CaptureCamera?) : StillCaptureControl {
        override val mutex = Mutex()
        override val pendingRequests: Queue<Any?> = LinkedList()
        override val scope = CoroutineScope(Dispatchers.Unconfined)
        val submitted = mutableListOf<CaptureCamera>()
        override fun submit(request: Any?, camera: CaptureCamera): Job = Job().also { submitted += camera; it.complete() }
    }

    private fun camera(ready: Boolean) = object : CaptureCamera { override suspend fun awaitReady() = ready }

    @Test
    fun retryHandsToADifferentCameraElseQueuesAndDrainWaitsForReady() {
        val current = camera(true)
        val control = Control(current)
        runBlocking { retryStillCapture(control, camera(true)) }
        assertEquals(listOf(current), control.submitted)
        runBlocking { retryStillCapture(control, current) }
        assertEquals(1, control.pendingRequests.size)
        runBlocking { drainPendingCaptures(control) }
        assertTrue(control.pendingRequests.isEmpty())
        val notReady = Control(camera(false)).apply { pendingRequests.add(null) }
        runBlocking { drainPendingCaptures(notReady) }
        assertEquals(1, notReady.pendingRequests.size)
    }
}
