package unnamed

import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Binder
import android.os.Looper
import com.follow.clash.ServiceBroadcastReceiver
import com.follow.clash.service.ProxyService
import com.follow.clash.service.VpnService
import com.follow.clash.service.models.VpnOptions
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBroadcastPendingResult
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
class BackgroundServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val services = ProgramStart.host()
    private val m = VpnServiceManager
    private val results = mutableListOf<Any?>()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private suspend fun start(vpn: Boolean) = m.startBackgroundService(VpnOptions(vpn))

    @After
    fun reset() = runBlocking { m.stopAndReset(); idle() }

    inner class Fake(val outcome: () -> Boolean) : ServiceController, PendingResult, SuspendAction {
        override val pendingRequests = mutableListOf<StartRequest>()
        override suspend fun processStartRequest(request: StartRequest) = outcome()
        override suspend fun processStopRequest(request: StopRequest) = outcome()
        override suspend fun cleanUp() { results += "cleanUp" }
        override fun complete(value: Any?) = results.add(value)
        override fun update(first: List<String?>, second: List<String?>, third: List<String?>): Any? {
            results.add(listOf(first, second, third))
            return object : PendingValue {
                override fun await(continuation: kotlin.coroutines.Continuation<Any?>): Any? {
                    results += continuation
                    return CoroutineState.COROUTINE_SUSPENDED
                }
            }
        }
    }

    @Test
    fun startBindsTheChosenServiceAndKeepsTheFirstTime() = runBlocking {
        val time = start(false)
        val proxy = m.connection!!
        assertTrue(time > 0)
        assertEquals(ProxyService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertEquals(time, start(false))
        assertSame(proxy, m.connection)
        assertEquals(time, start(true))
        idle()
        assertEquals(listOf(proxy), shadowOf(app).unboundServiceConnections)
        assertEquals(VpnService::class.java.name, m.connection!!.targetIntent.component!!.className)
    }

    @Test
    fun bindOrStartFailureTearsDownAndGivesZero() = runBlocking {
        shadowOf(app).declareComponentUnbindable(Intent(app, ProxyService::class.java).component)
        assertEquals(0L, start(false))
        assertNull(m.connection)
        // A binder that is not a background service cannot be started.
        val vpn = Intent(app, VpnService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(vpn, vpn.component, Binder())
        assertEquals(0L, start(true))
        assertNull(m.connection)
        assertEquals(VpnService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }

    @Test
    fun vpnRunsOnlyWhileAStartedBindingTargetsIt() = runBlocking {
        assertFalse(m.isVpnServiceRunning())
        start(false)
        assertFalse(m.isVpnServiceRunning())
        start(true)
        assertTrue(m.isVpnServiceRunning())
        m.stopAndReset()
        assertFalse(m.isVpnServiceRunning())
    }

    @Test
    fun stopStopsBothServicesAndUnbindsOnce() = runBlocking {
        start(true)
        m.stopAndReset()
        m.clearConnection()
        idle()
        assertTrue(shadowOf(services[0]).isStoppedBySelf)
        assertEquals(VpnService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertEquals(ProxyService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertEquals(1, shadowOf(app).unboundServiceConnections.size)
        assertEquals(0L, m.serviceStartTime)
    }

    @Test
    fun coreAnswersOnlyStringsSuccessfully() = runBlocking {
        assertEquals("cba", m.callCore("reverse", "abc").getOrNull())
        assertTrue(m.callCore("length", "abc").exceptionOrNull() is ClassCastException)
    }

    @Test
    fun disconnectionResetsOnlyTheCurrentConnection() = runBlocking {
        start(false)
        val current = m.connection!!
        val request = StopRequest()
        backgroundServiceTask(StopRequest(), BoundService(current.targetIntent) {}, "old")
        assertSame(current, m.connection)
        backgroundServiceTask(request, current, "current")
        assertNull(m.connection)
        assertEquals(0L, m.serviceStartTime)
        assertSame(request, ServiceController.requests.channel.tryReceive().getOrNull())
        assertTrue(ServiceController.requests.channel.isEmpty)
    }

    @Test
    fun requestsCompleteWithTheOutcomeOrFalse() = runBlocking {
        val ok = Fake { true }
        val failing = Fake { error("refused") }
        val request = StartRequest()
        failing.pendingRequests += request
        ServiceStarter(ok, ok, StartRequest())(this)
        ServiceStarter(failing, failing, request)(this)
        ServiceStopContinuation2(ok, ok, StopRequest()).invoke(this)
        ServiceStopContinuation2(failing, failing, StopRequest()).invoke(this)
        assertEquals(listOf(true, "cleanUp", false, true, false), results)
        assertTrue(failing.pendingRequests.isEmpty())
    }

    private fun pendingOf(receiver: ServiceBroadcastReceiver) =
        Shadow.extract<ShadowBroadcastPendingResult>(shadowOf(receiver).originalPendingResult).future

    @Test
    fun broadcastFinishesOnceAfterHandlingFailureOrTimeout() = runBlocking {
        start(false)
        val receiver = shadowOf(app).getReceiversForIntent(Intent(ServiceBroadcastReceiver.ACTION_STOP))[0]
        app.sendBroadcast(Intent(ServiceBroadcastReceiver.ACTION_STOP).setPackage(app.packageName))
        idle()
        assertEquals(0L, m.serviceStartTime)
        assertTrue(pendingOf(receiver as ServiceBroadcastReceiver).isDone)
        val failing = ServiceBroadcastReceiver()
        app.registerReceiver(failing, IntentFilter("other"))
        app.sendBroadcast(Intent("other"))
        idle()
        assertTrue(pendingOf(failing).isDone)
        // Handling waits for the lock past the timeout, which finishes the broadcast instead.
        m.mutex.lock()
        app.sendBroadcast(Intent(ServiceBroadcastReceiver.ACTION_STOP).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ServiceBroadcastReceiver.TIMEOUT_MS))
        assertTrue(pendingOf(receiver).isDone)
        m.mutex.unlock()
        idle()
        val logs = ShadowLog.getLogsForTag("FlClash").map { it.msg }
        assertEquals(1, logs.count { it.startsWith("Unable to handle service broadcast other") })
        assertEquals(1, logs.count { it.startsWith("Broadcast handling timed out") })
    }

    @Test
    fun listsGoToTheControllerAndTheAwaitedResultReturns() {
        val host = object : ListsHost { override fun controller() = Fake { true } }
        val completion = object : Resumable {
            override val context = EmptyCoroutineContext
            override fun resumeWith(result: Result<Any?>) { results += result.getOrNull() }
        }
        val block = BroadcastHandlerCoroutine(host, null, listOf("a"), listOf("b"), listOf(null))
        assertSame(CoroutineState.COROUTINE_SUSPENDED, block.invoke(null, completion))
        assertEquals(listOf(listOf("a"), listOf("b"), listOf(null)), results[0])
        (results[1] as Resumable).resumeWith(Result.success("updated"))
        assertEquals("updated", results[2])
    }

    @Test
    fun scannerModesAnswerTheUi() {
        val callback = object : ResultCallback {
            override fun sendSuccess(result: Any?) { results += result }
            override fun sendError(code: String, message: String, details: Any?) { results += code }
        }
        val scanner = ScannerHandler().apply { pendingResult = callback }
        BackgroundTask(scanner, "unreadable", 0).run()
        BackgroundTask(scanner, "unreadable", 0).run()
        assertNull(scanner.pendingResult)
        for (e in listOf(AlreadyStartedException(""), CameraOpenException(""), NoCameraException(""), Exception())) {
            BackgroundTask(e, callback, 2).run()
        }
        BackgroundTask(callback, CameraStartInfo(7, 640.0, 480.0, 90, true, 270, 1, 2, 0), 1).run()
        val started = mapOf("textureId" to 7L, "size" to mapOf("width" to 640.0, "height" to 480.0),
            "naturalDeviceOrientation" to 90, "handlesCropAndRotation" to true, "sensorOrientation" to 270,
            "currentTorchState" to 1, "numberOfCameras" to 2, "cameraDirection" to 0)
        assertEquals(listOf("MOBILE_SCANNER_BARCODE_ERROR", "MOBILE_SCANNER_ALREADY_STARTED_ERROR",
            "MOBILE_SCANNER_CAMERA_ERROR", "MOBILE_SCANNER_NO_CAMERA_ERROR", "MOBILE_SCANNER_GENERIC_ERROR", started), results)
    }

    @Test
    fun otherModesRunTheirAction() {
        val tracked = ShadowNetwork.newInstance(1)
        val monitor = object : NetworkMonitor() { override fun update() { results += "update" } }
        monitor.trackedNetworks[tracked] = true
        BackgroundTask(monitor, tracked, 3).run()
        BackgroundTask(monitor, ShadowNetwork.newInstance(2), 3).run()
        val payload = object : UpdatePayload {}
        BackgroundTask(UpdateListener { results += it }, payload, 4).run()
        BackgroundTask(TypefaceCallback { results += it }, Typeface.DEFAULT, 5).run()
        val state = object : ResultState {}
        BackgroundTask(state, AtomicReference(EventConsumer { results += it.state }), 7).run()
        val scopes = listOf("first", "second").map { name ->
            fx0<qp>().apply { V = object : qp { override val coroutineContext = Job().apply { invokeOnCompletion { results += name } } } }
        }
        BackgroundTask(scopes[0], scopes[1], 8).run()
        val latch = CountDownLatch(1)
        runCatching { BackgroundTask(BlockingTask { error("failed") }, latch, 9).run() }
        val executor = DirectExecutor()
        BackgroundTask(executor, Runnable { results += executor.executing.get() }, 10).run()
        BackgroundTask(StatusReporter { message, level -> results += "$message@$level" }, "status", 11).run()
        assertEquals(listOf("update", payload, Typeface.DEFAULT, state, "first", "second", true, "status@2"), results)
        assertEquals(0L, latch.count)
        assertNull(executor.executing.get())
    }
}
