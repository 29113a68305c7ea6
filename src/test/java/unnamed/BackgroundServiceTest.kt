/*
 * Robolectric tests for the manager that starts, binds and stops the proxy or VPN service, for the
 * start and stop request continuations, for the broadcast receiver and for the modes of
 * BackgroundTask. The manager m is an object, so its connection and start time outlive a test;
 * reset stops it and drains the main looper after each test. Fake acts as controller and action at
 * once: its outcome lambda decides each request, and cleanUp and complete record into out, which
 * each test then compares as a whole.
 */
package unnamed

import android.content.*
import android.os.*
import com.follow.clash.ServiceBroadcastReceiver
import com.follow.clash.service.*
import com.follow.clash.service.models.VpnOptions
import java.time.Duration
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.*
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class BackgroundServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val services = ProgramStart.host()
    // This is a singleton, not a fresh instance, which is why reset has to run after every test.
    private val m = VpnServiceManager
    // JUnit builds a new test object for each test, so out starts empty every time.
    private val out = mutableListOf<Any?>()
    private val vpn = Intent(app, VpnService::class.java)
    private val proxy = Intent(app, ProxyService::class.java)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    // false targets ProxyService and true targets VpnService; the result is the start time, or 0
    // on failure.
    private suspend fun start(vpn: Boolean) = m.startBackgroundService(VpnOptions(vpn))
    // Each call pops one stopped-service record, so successive calls read the records in stop
    // order.
    private fun stopped() = shadowOf(app).nextStoppedService.component

    // Runs the task at once on the test thread; mode picks what it does with target and argument.
    private fun task(target: Any?, argument: Any?, mode: Byte) = BackgroundTask(target, argument, mode).run()

    @After
    fun reset() = runBlocking { m.stopAndReset(); idle() }

    inner class Fake(val outcome: () -> Boolean) : PendingResult(), ServiceController, SuspendAction {
        override val pendingRequests = mutableListOf<StartRequest>()
        override suspend fun processStartRequest(r: StartRequest) = outcome()
        override suspend fun processStopRequest(r: StopRequest) = outcome()
        override suspend fun cleanUp() { out += "cleanUp" }
        override fun complete(value: Any?) = out.add(value)
        override suspend fun run() = null
        override fun execute(continuation: kotlin.coroutines.Continuation<Any?>) = null
        override fun update(a: List<String?>, b: List<String?>, c: List<String?>) = object : PendingValue {
            // Answers synchronously with the three lists joined, so awaiting never suspends.
            override fun await(continuation: kotlin.coroutines.Continuation<Any?>) = a + b + c
        }
    }

    @Test
    fun startBindsOnceKeepingTheFirstTime() = runBlocking {
        val time = start(false)
        val first = m.connection
        assertEquals(proxy.component, shadowOf(app).nextStartedService.component)
        assertEquals(time, start(false))
        assertSame(first, m.connection)
        // Lets at least 2 ms pass, so a start time counted in milliseconds can exceed the first
        // one.
        Thread.sleep(2)
        assertTrue(start(true) > time)
        idle()
        // Starting in the other mode rebinds: after idle, the first connection is the only one
        // unbound.
        assertTrue(time > 0 && shadowOf(app).unboundServiceConnections == listOf(first))
    }

    @Test
    fun failedBindOrStartGivesZero() = runBlocking {
        shadowOf(app).declareComponentUnbindable(proxy.component)
        assertEquals(0L, start(false))
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(vpn, vpn.component, Binder())
        // A bare Binder also yields 0; the connection is left null, and VpnService is the first
        // service stopped.
        assertEquals(0L, start(true))
        assertTrue(m.connection == null && stopped() == vpn.component)
    }

    @Test
    fun vpnRunsOnlyWhenStartedAndBound() = runBlocking {
        assertFalse(m.isVpnServiceRunning())
        start(true)
        assertTrue(m.isVpnServiceRunning())
    }

    @Test
    fun stopStopsBothAndUnbindsOnce() = runBlocking {
        start(true)
        m.stopAndReset()
        // A second clear after stopAndReset must not unbind again, hence exactly one unbound
        // connection.
        m.clearConnection()
        idle()
        assertTrue(shadowOf(services[0]).isStoppedBySelf && shadowOf(app).unboundServiceConnections.size == 1)
        assertEquals(listOf(vpn.component, proxy.component), listOf(stopped(), stopped()))
        assertFalse(m.isVpnServiceRunning())
    }

    @Test
    fun coreAnswerMustBeAString() = runBlocking {
        // The core's answer here is not a String, so the Result carries a ClassCastException.
        assertTrue(m.callCore("length", "abc").exceptionOrNull() is ClassCastException)
    }

    @Test
    fun disconnectResetsCurrentOnly() = runBlocking {
        start(false)
        val current = m.connection!!
        val request = StopRequest()
        // A task for a connection that is not current changes nothing and sends nothing; the later
        // tryReceive proves this by getting request rather than this one.
        backgroundServiceTask(StopRequest(), BoundService(proxy) {}, "old")
        assertSame(current, m.connection)
        backgroundServiceTask(request, current, "current")
        assertTrue(m.connection == null && m.serviceStartTime == 0L)
        assertSame(request, ServiceController.requests.channel.tryReceive().getOrNull())
    }

    @Test
    fun requestsCompleteWithOutcomeOrFalse() = runBlocking {
        val ok = Fake { true }
        val failing = Fake { error("refused") }
        val request = StartRequest()
        failing.pendingRequests += request
        // Trace: the ok start gives true; the failing start runs cleanUp, gives false and drops
        // its pending request; the two stops then give true and false.
        ServiceStarter(ok, ok, StartRequest())(this)
        ServiceStarter(failing, failing, request)(this)
        StopRequestContinuation(ok, ok, StopRequest()).invoke(this)
        StopRequestContinuation(failing, failing, StopRequest()).invoke(this)
        assertEquals(listOf(true, "cleanUp", false, true, false), out)
        assertTrue(failing.pendingRequests.isEmpty())
    }

    // The original PendingResult's future is done once the receiver has finished its broadcast.
    private fun finished(receiver: Any) = Shadow.extract<ShadowBroadcastPendingResult>(
        shadowOf(receiver as ServiceBroadcastReceiver).originalPendingResult).future.isDone

    @Test
    fun broadcastFinishesOnceOnFailureOrTimeout() = runBlocking {
        val bad = ServiceBroadcastReceiver()
        app.registerReceiver(bad, IntentFilter("other"))
        // An unknown action is logged and finished without waiting.
        app.sendBroadcast(Intent("other"))
        idle()
        // The held lock keeps handling past the timeout.
        m.mutex.lock()
        val stop = Intent(ServiceBroadcastReceiver.ACTION_STOP).setPackage(app.packageName)
        app.sendBroadcast(stop)
        // Advancing by exactly the timeout makes the stop handling give up while the lock is still
        // held.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ServiceBroadcastReceiver.TIMEOUT_MS))
        assertTrue(finished(bad) && finished(shadowOf(app).getReceiversForIntent(stop)[0]))
        m.mutex.unlock()
        // After release, the stalled handling resumes; the log check below expects only the two
        // messages, one per broadcast.
        idle()
        val logs = ShadowLog.getLogs().map { it.msg.substringBefore(':') }
            .filter { it.startsWith("Unable to handle") || it.startsWith("Broadcast handling") }
        assertEquals(listOf("Unable to handle service broadcast other", "Broadcast handling timed out"), logs)
    }

    @Test
    fun listsUpdateAndAwait() {
        val host = object : ListsHost { override fun controller() = Fake { true } }
        val block = BroadcastHandlerCoroutine(host, null, listOf("a"), listOf("b"), listOf(null))
        // The block serves as its own continuation; since await never suspends, invoke returns the
        // joined lists directly.
        assertEquals(listOf("a", "b", null), block.invoke(null, block))
    }

    @Test
    fun backgroundTaskModes() {
        val ui = object : ResultCallback {
            override fun sendSuccess(result: Any?) { out += result }
            override fun sendError(code: String, message: String, details: Any?) { out += code.substring(15) }
        }
        val scanner = ScannerHandler().apply { pendingResult = ui }
        // Mode 0 reports one barcode error and clears pendingResult, so the repeated call adds
        // nothing.
        task(scanner, "bad", 0)
        task(scanner, "bad", 0)
        // Mode 2 turns each exception into its own error code, with GENERIC_ERROR for a plain
        // Exception.
        for (e in listOf(AlreadyStartedException(), CameraOpenException(), NoCameraException(), Exception())) {
            task(e, ui, 2)
        }
        // Mode 1 sends a map of the start info; textureId arrives as a Long.
        task(ui, CameraStartInfo(7, 64.0, 48.0, 90, true, 270, 1, 2, 0), 1)
        val monitor = object : NetworkMonitor() { override fun update() { out += "update" } }
        val tracked = ShadowNetwork.newInstance(1)
        monitor.trackedNetworks[tracked] = true
        task(monitor, tracked, 3)
        // An untracked network triggers no update.
        task(monitor, ShadowNetwork.newInstance(2), 3)
        val scopes = listOf("a", "b").map { name ->
            Ref.ObjectRef<ContextScope>().apply { element = ContextScope(Job().apply { invokeOnCompletion { out += name } }) }
        }
        // Mode 8 brings both scopes' jobs to completion, a before b.
        task(scopes[0], scopes[1], 8)
        val latch = CountDownLatch(1)
        // The failing task still counts the latch down; its exception is caught here.
        runCatching { task(BlockingTask { error("failed") }, latch, 9) }
        val executor = DirectExecutor()
        // The runnable sees executing as true while it runs, and the flag is null afterwards.
        task(executor, Runnable { out += executor.executing.get() }, 10)
        // Level 2 is android.util.Log.VERBOSE.
        task(StatusReporter { message, level -> out += "$message@$level" }, "status", 11)
        assertEquals(listOf("BARCODE_ERROR", "ALREADY_STARTED_ERROR", "CAMERA_ERROR", "NO_CAMERA_ERROR", "GENERIC_ERROR",
            mapOf("textureId" to 7L, "size" to mapOf("width" to 64.0, "height" to 48.0),
                "naturalDeviceOrientation" to 90, "handlesCropAndRotation" to true, "sensorOrientation" to 270,
                "currentTorchState" to 1, "numberOfCameras" to 2, "cameraDirection" to 0),
            "update", "a", "b", true, "status@2"), out)
        assertTrue(scanner.pendingResult == null && latch.count == 0L && executor.executing.get() == null)
    }
}
