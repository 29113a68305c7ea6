/*
 * Drives camera-control coroutines, focus and metering jobs, still-capture retry and the surface
 * graph builder under Robolectric by calling their invoke, run or builder methods directly and
 * checking what they return. The settle helper turns a coroutine call that returns
 * COROUTINE_SUSPENDED into a blocking wait on a CompletableDeferred. A CameraSink completes that
 * deferred when it is resumed, so each test reads one final value or failure either way. The
 * handle helper wraps a CameraGraph in a ProxyHandle whose graphSource yields that graph, and
 * control and focus build on settle. Some tests start a coroutine with a bare CameraSink and read
 * its result field after they trigger resumption.
 */
package unnamed

import android.graphics.Rect
import android.util.Size
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.Executor
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.*
import kotlinx.coroutines.sync.Mutex
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Resumable that passes each result to onResult and then records it in result; its context is
 * empty, so resumption runs on whatever thread resumes it.
 */
class CameraSink(val onResult: (Result<Any?>) -> Unit = {}) : Resumable {
    var result: Result<Any?>? = null
    override val context get() = EmptyCoroutineContext
    // onResult runs before the field is written, so code inside onResult still sees the previous
    // result.
    override fun resumeWith(result: Result<Any?>) = onResult(result).also { this.result = result }
}

/**
 * SessionResult backed by a CompletableDeferred, so tests can read its value or exception through
 * d; complete and completeExceptionally return false once d is already completed.
 */
class DeferredResult(val d: CompletableDeferred<Any?> = CompletableDeferred()) : SessionResult {
    override fun complete(value: Any?) = d.complete(value)
    override fun completeExceptionally(exception: Throwable) = d.completeExceptionally(exception)
    override suspend fun await() = d.await()
    override fun emit(event: MessageEvent) = TODO()
}

@RunWith(RobolectricTestRunner::class)
class CameraControlTest {
    /**
     * execute ignores its arguments and returns null, so only graphSource supplies anything to the
     * coroutines started with this handle.
     */
    private fun handle(graph: CameraGraph) = object : ProxyHandle {
        override val graphSource = GraphSource { graph }
        override fun execute(config: ProxyManager, params: Map<String, Any?>, callback: RequestCallback, continuation: kotlin.coroutines.Continuation<Any?>) = null
    }

    /**
     * Returns start's value directly unless it is COROUTINE_SUSPENDED; then it blocks until the
     * sink is resumed and returns that value or rethrows its failure. For example, a synchronous
     * "released" comes back at once, while a suspended call waits on done.await().
     */
    private fun settle(start: (CameraSink) -> Any?): Any? = CompletableDeferred<Any?>().let { done ->
        start(CameraSink { done.completeWith(it) }).let { if (it === COROUTINE_SUSPENDED) runBlocking { done.await() } else it }
    }

    /**
     * The same sink is both the constructor's continuation and invoke's argument; the tests use
     * variant 0 for the package icon lookup, 1 to wait on a torch, 2 for release and 3 to turn the
     * torch on.
     */
    private fun control(target: Any?, variant: Int) = settle { CameraControlCoroutine(target, it, variant.toByte()).invoke(it) }

    /**
     * Runs FocusAndMeteringCoroutine with one "af" entry, two "ae" entries, two null arguments, an
     * empty LockMode and 3000L.
     */
    private fun focus(graph: CameraGraph) = settle {
        FocusAndMeteringCoroutine(handle(graph), listOf("af"), listOf("ae", "ae"), null, object : LockMode {}, null, 3000L, it).invoke(it)
    }

    @Test
    fun packageLookupAndRelease() {
        // An absent packageName is looked up as "", which no package has: the shared default icon.
        val args = object : MethodArguments { override fun argument(key: String) = null }
        assertTrue((control(args, 0) as String).endsWith("/icons/default_icon.webp"))
        // Variant 2 returns release's value without suspending, so settle passes "released"
        // straight through.
        val release = object : CameraRelease { override fun release(continuation: kotlin.coroutines.Continuation<Any?>) = "released" }
        assertEquals("released", control(release, 2))
    }

    @Test
    fun torchWaitEndsWithUnit() {
        val pending = CompletableDeferred<Any?>()
        val sink = CameraSink()
        // The coroutine suspends on pending; completing it with "on" resumes the sink with Unit,
        // so the awaited value is discarded.
        assertSame(COROUTINE_SUSPENDED, CameraControlCoroutine(object : TorchController { override val pending = pending }, sink, 1).invoke(sink))
        pending.complete("on")
        assertEquals(Result.success(Unit), sink.result)
    }

    @Test
    fun torchOnThroughSessionClosedAfter() {
        val graph = CameraGraph(Controller3A())
        // Variant 3 sets torchOn on the controller and reports MeteringResult("OK", 1); once the
        // graph is closed, the same call returns the SESSION_UNAVAILABLE marker instead of
        // throwing.
        assertEquals(MeteringResult("OK", 1), control(handle(graph), 3))
        assertTrue(graph.controller.torchOn)
        graph.close()
        assertSame(ProxyHandle.SESSION_UNAVAILABLE, control(handle(graph), 3))
    }

    @Test
    fun focusLocksClosesAndFails() {
        val graph = CameraGraph(Controller3A())
        // Each focus call advances the frame number by 3: 3 after the first call, 6 after the
        // second.
        assertEquals(MeteringResult("OK", 3), focus(graph))
        assertEquals(MeteringResult("OK", 6), focus(graph))
        // Here acquireSession hands out a session that is already closed, so lock3A fails with
        // IllegalStateException and no frame is counted (frameNumber stays 0).
        val closed = object : CameraGraph(Controller3A()) {
            override fun acquireSession(continuation: kotlin.coroutines.Continuation<Any?>) = GraphSession(controller) {}.apply { close() }
        }
        val e = assertThrows(IllegalStateException::class.java) { focus(closed) }
        assertTrue(e.message!!.matches(Regex("Cannot call lock3A on .+ after close\\.")))
        assertEquals(0L, closed.controller.frameNumber)
        // Closing the graph itself, rather than the session, makes focus return the
        // SESSION_UNAVAILABLE marker.
        graph.close()
        assertSame(ProxyHandle.SESSION_UNAVAILABLE, focus(graph))
    }

    @Test
    fun autoCancel() {
        val events = mutableListOf<String>()
        val control = object : FocusRequestControl {
            override val lock = Any(); override var currentRequest: Any? = "request"
            override fun update() { events += "update:$currentRequest" }
        }
        val focus = object : FocusController { override val requestControl = control }
        val job = DeferredResult()
        // After its 20 ms delay the job clears currentRequest before calling update (the event
        // reads update:null), then runs the callback, then fails the result with the cancel
        // message.
        runBlocking { FocusAutoCancelJob(20L, focus, { events += "complete" }, job).run() }
        assertEquals(listOf("update:null", "complete"), events)
        assertEquals("Cancelled by cancelFocusAndMetering()", job.d.getCompletionExceptionOrNull()!!.message)
        val minute = DeferredResult()
        // With a one-minute delay the job is still waiting after 50 ms, so the result stays
        // incomplete; running.cancel() stops it so that runBlocking can return.
        runBlocking {
            val running = launch { FocusAutoCancelJob(60000L, focus, { events += "complete" }, minute).run() }
            delay(50L)
            assertFalse(minute.d.isCompleted)
            running.cancel()
        }
    }

    @Test
    fun focusTimeout() {
        val awaited = DeferredResult()
        val timed = DeferredResult()
        runBlocking {
            launch { delay(10L); awaited.complete("focused") }
            // Variant 0 ends with awaited holding "focused", which the launched child sets after
            // 10 ms; runBlocking waits for that child. Variant 1 completes timed with
            // FocusResult(17).
            FocusTimeoutCoroutine(0, awaited).invoke(this)
            FocusTimeoutCoroutine(1, timed).invoke(this)
        }
        assertEquals("focused", awaited.d.getCompleted())
        assertEquals(FocusResult(17), timed.d.getCompleted())
    }

    /**
     * submit records the camera and returns a Job that is already complete; the Unconfined scope
     * runs launched work on the caller's thread until its first suspension.
     */
    private class Control(override val camera: CaptureCamera?) : StillCaptureControl {
        override val mutex = Mutex()
        override val pendingRequests: Queue<Any?> = LinkedList()
        override val scope = CoroutineScope(Dispatchers.Unconfined)
        val submitted = mutableListOf<CaptureCamera>()
        override fun submit(request: Any?, camera: CaptureCamera) = Job().also { submitted += camera; it.complete() }
    }

    private fun camera(ready: Boolean) = object : CaptureCamera { override suspend fun awaitReady() = ready }

    @Test
    fun retryAndDrain() {
        // A retry with a camera other than control.camera submits to the current camera. A retry
        // with the current camera leaves one request queued. Draining submits that request when
        // awaitReady is true and keeps it when awaitReady is false.
        val current = camera(true)
        val control = Control(current)
        val notReady = Control(camera(false)).apply { pendingRequests.add(null) }
        runBlocking {
            retryStillCapture(control, camera(true))
            assertEquals(listOf(current), control.submitted)
            retryStillCapture(control, current)
            assertEquals(1, control.pendingRequests.size)
            drainPendingCaptures(control)
            drainPendingCaptures(notReady)
        }
        assertTrue(control.pendingRequests.isEmpty())
        assertEquals(listOf(current, current), control.submitted)
        assertEquals(1, notReady.pendingRequests.size)
    }

    /**
     * Appends each argument to list and returns add's Boolean result.
     */
    private fun into(list: MutableList<Any?>) = object : Function1<Any?, Any?> { override fun invoke(p1: Any?) = list.add(p1) }
    private fun supplier(value: Any) = object : Supplier { override fun get() = value }
    /**
     * 640x480 stream spec shared by createNode and linkOutputsOnce.
     */
    private val spec = object : StreamSpec { override val resolution = Size(640, 480) }

    @Test
    fun build() {
        // The builder's properties take objects of different types from test to test; each test
        // sets the ones that the method under test reads.
        val b = SurfaceGraphBuilder().apply { sharedSurfaces = listOf<Any?>(); mirrorMode = 0; surfaceGroupId = 1 }
        // build names every required property left unset in a single message, here surface and
        // dynamicRange.
        assertEquals("Missing required properties: surface dynamicRange", assertThrows(IllegalStateException::class.java) { b.build() }.message)
        val surface = object : OutputSurface {}; val range = object : DynamicRangeSpec {}
        b.surface = surface; b.dynamicRange = range
        // Once all five properties are set, build yields a SurfaceOutputConfig equal to one made
        // from surface, the shared list, mirror mode 0, group id 1 and the range, in that order.
        assertEquals(SurfaceOutputConfig(surface, listOf(), 0, 1, range), b.build())
    }

    @Test
    fun createNode() {
        // Here sharedSurfaces carries the stream spec and surfaceGroupId carries a factory whose
        // resolve returns the width (640); createNode reports this setup as supported.
        val b = SurfaceGraphBuilder().apply {
            sharedSurfaces = spec
            surfaceGroupId = object : NodeFactoryHolder {
                override val factory = object : NodeFactoryHolder.Factory { override fun resolve(resolution: Size) = resolution.width }
            }
        }
        assertTrue(b.createNode(object : ProcessorInput {}, mapOf(), mapOf()).supported)
    }

    @Test
    fun collectBatches() {
        // Items sent before collect reach the handler as one batch, and then collect suspends; a
        // later send produces a batch of its own.
        val channel = BatchChannel(8)
        val batches = mutableListOf<List<Any?>>()
        val b = SurfaceGraphBuilder().apply {
            surfaceGroupId = channel; dynamicRange = ItemDeque()
            sharedSurfaces = object : BatchHandler {
                // The handler copies the deque and then clears it, so each recorded batch holds
                // only items not handled before.
                override fun handle(items: ItemDeque, continuation: Resumable) = batches.add(items.toList()).also { items.clear() }
            }
        }
        listOf("a", "b", "c").forEach { b.trySend(it) }
        val sink = CameraSink()
        assertSame(COROUTINE_SUSPENDED, b.collect(sink))
        b.trySend("d")
        assertEquals(listOf(listOf("a", "b", "c"), listOf("d")), batches)
        // Closing the channel with a cause resumes the suspended collect with that cause as its
        // failure.
        channel.close(false, IllegalStateException("stop"))
        assertEquals("stop", sink.result!!.exceptionOrNull()!!.message)
    }

    @Test
    fun handleFailureAndTrySend() {
        val got = mutableListOf<Any?>()
        val buffer = ItemDeque()
        // After two accepted sends, handleFailure hands the buffered items to the surface function
        // as one list and empties the buffer, after which trySend returns false.
        val b = SurfaceGraphBuilder().apply { surfaceGroupId = BatchChannel(8); dynamicRange = buffer; surface = into(got) }
        assertTrue(b.trySend(1) && b.trySend(2))
        b.handleFailure(RuntimeException("gone"))
        assertEquals(listOf(listOf(1, 2)), got)
        assertTrue(buffer.isEmpty() && !b.trySend(3))
    }

    @Test
    fun getWorkSet() {
        val executor = Executor { it.run() }
        val store = object : StoreHandle {}
        (SurfaceGraphBuilder().apply {
            surface = supplier(executor); sharedSurfaces = supplier(object : ServiceRegistry {})
            mirrorMode = object : SchedulerProvider { override fun get(): Any = this }
            surfaceGroupId = supplier(object : StoreHandle {}); dynamicRange = supplier(store)
        }.get() as WorkSet).let { assertTrue(it.executor === executor && it.secondaryStore === store) }
    }

    @Test
    fun linkOutputsOnce() {
        // The edge starts unlinked; the first linkOutputs sets linked, and a second call on the
        // same edge throws "Consumer can only be linked once."
        val edge = object : OutputEdge {
            override val streamSpec = spec
            override val hasCameraTransform = false
            override var linked = false
            override val surfaceProvider = object : SurfaceProvider { override fun surfaceFuture() = ListenableFuture<Any?>() }
            override fun checkNotClosed() {}
        }
        val half = object : EdgeKey.OutConfig {
            override val cropRect = Rect(); override val rotationDegrees = 90
            override val mirroring = true; override val format = 34
        }
        val entry = mapOf<Any?, Any?>(object : EdgeKey { override val primary = half; override val secondary = half } to edge).entries.first()
        val b = SurfaceGraphBuilder().apply { linkOutputs(null, null, edge, edge, entry) }
        assertTrue(edge.linked)
        assertEquals("Consumer can only be linked once.", assertThrows(IllegalStateException::class.java) { b.linkOutputs(null, null, edge, edge, entry) }.message)
    }
}
