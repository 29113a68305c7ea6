/*
 * Runs SuspendLambdaRunner against fakes and real Robolectric components; the trailing number
 * given to each runner picks which suspending body runs. run() hands the runner a value and the
 * test's own continuation, so each body either returns at once or suspends the test coroutine
 * until it resumes it. Bodies that produce values are driven through a ChannelProducer whose
 * channel the test reads, and sends() builds a producer block that pushes fixed values into it.
 */
package unnamed

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.hardware.camera2.CameraAccessException
import android.os.Looper
import java.io.IOException
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class PingService : Service() {
    /**
     * Returns no binder; the service only serves as a context that registers for and receives
     * broadcasts.
     */
    override fun onBind(intent: Intent?) = null
}

@RunWith(RobolectricTestRunner::class)
class SuspendLambdaRunnerTest {
    /**
     * If the body returns a value, it comes back at once; if it returns COROUTINE_SUSPENDED, the
     * test coroutine waits until the body resumes the continuation.
     */
    private suspend fun run(body: SuspendLambdaRunner, value: Any?): Any? =
        suspendCoroutineUninterceptedOrReturn { body.invoke(value, it) }

    /**
     * The first argument is the producer running the block, and each value is offered with
     * trySend, which does not suspend.
     */
    private fun sends(vararg values: Any?): (Any?, Any?) -> Any? = { p, _ -> values.forEach { (p as ChannelProducer).channel.trySend(it) }; Unit }

    @Test
    fun platformCallDeliversValueOrReportsError() {
        val seen = ArrayList<Any?>()
        val target = object : ProxyManager {
            override fun onAnswer(value: Any?) { seen.add(value) }
            override fun error(code: String, message: String?, details: Any?) { seen.add("$code $message") }
            override fun handle() = TODO()
            override fun session() = TODO()
            override fun factory() = TODO()
        }
        // Starts the delayed lambda on the runner's continuation, so the call suspends and "late"
        // arrives after 5 ms.
        val late: (Any?) -> Any? = { c -> suspend { delay(5); "late" }.startCoroutineUninterceptedOrReturn(c as Continuation<Any?>) }
        runBlocking {
            assertEquals(Unit, run(SuspendLambdaRunner(target, { _: Any? -> "now" }, null, 0), null))
            assertEquals(Unit, run(SuspendLambdaRunner(target, late, null, 0), null))
            run(SuspendLambdaRunner(target, { _: Any? -> throw IOException("no core") }, null, 0), null)
        }
        // Body 0 passes each value to onAnswer and turns a thrown exception into error, with code
        // PLATFORM_ERROR and the exception's string as the message; the first two calls return
        // Unit.
        assertEquals(listOf("now", "late", "PLATFORM_ERROR java.io.IOException: no core"), seen)
    }

    @Test
    fun collectsHolderFlowByName() {
        val got = ArrayList<String>()
        val sink = object : NamedValueListener { override fun onValue(name: String, value: Any?) { got.add("$name=$value") } }
        runBlocking { run(SuspendLambdaRunner(NamedFlowHolder(CallbackFlow(sends(1, 2))), "count", sink, null, 1), null) }
        // Body 1 collects the holder's flow and reports each value under the given name.
        assertEquals(listOf("count=1", "count=2"), got)
    }

    @Test
    fun opensCameraAndReportsOnlyMappedFailures() {
        val heard = ArrayList<Any?>()
        val callback = object : CameraOpenListener { override fun onResult(device: Any?, error: CameraError?) { heard.add(error?.code?.value ?: device) } }
        val holder = CameraOpenerHolder(CameraDeviceOpener(listOf("0")))
        runBlocking { listOf("0", "0", "7").forEach { assertNull(run(SuspendLambdaRunner(holder, it, callback, null, 2), null)) } }
        // The first open of camera 0 reports the device, and a second open of 0 reports
        // CAMERA_IN_USE. Id 7, which the opener does not list, reports nothing, and every call
        // returns null.
        assertEquals(listOf<Any?>("0", CameraAccessException.CAMERA_IN_USE), heard)
    }

    @Test
    fun channelFlowTakesOptionalCapacityAsBuffered() {
        val got = ArrayList<Any?>()
        val collector = object : FlowCollector<Any?> { override suspend fun emit(value: Any?) { got.add(value) } }
        val flow = CallbackFlow(sends("a", "b", "c"), capacity = -3)
        // Collects by calling collect with the test's continuation directly; with capacity -3 all
        // three values arrive in order.
        runBlocking { suspendCoroutineUninterceptedOrReturn<Any?> { flow.collect(collector, it) } }
        assertEquals(listOf("a", "b", "c"), got)
    }

    @Test
    fun sendGivesChannelResult() {
        val channel = Channel<Any?>(1)
        runBlocking {
            // Body 4 sends the value and wraps the outcome: Unit on success, and after the channel
            // is closed with a cause, a ChannelClosed carrying that cause instead of an exception.
            assertEquals(Unit, (run(SuspendLambdaRunner(ChannelSender(channel), "x", null, 4), null) as ChannelResult).value)
            assertEquals("x", channel.receive())
            val cause = IOException("gone")
            channel.close(cause)
            assertSame(cause, ((run(SuspendLambdaRunner(ChannelSender(channel), "y", null, 4), null) as ChannelResult).value as ChannelClosed).cause)
        }
    }

    @Test
    fun requestsGoThroughTheActor() {
        runBlocking {
            // Answers each request by applying its transform to the request's state and completing
            // its deferred. This handler stores nothing back, so both calls see 1 and return 2.
            val handle: (Any?, Any?) -> Any? = { m, c -> (m as ActorRequest).result.deferred.complete(m.transform.invoke(m.state, c)); Unit }
            val actor = RequestActor(ContextScope(coroutineContext), handle, ChannelHandle(Channel(Channel.UNLIMITED)))
            val store = object : ActorStore {
                override val initialState = object : ActorStore.State { override fun value() = 1 }
                override val actor = actor
                override val stateHolder get() = TODO()
                override suspend fun submit(flag: Boolean) = TODO()
                // These members throw if used, so body 5 reads only initialState and actor from
                // the store.
                override fun counts() = TODO()
            }
            val add: (Any?, Any?) -> Any? = { state, _ -> (state as Int) + 1 }
            assertEquals(2, run(SuspendLambdaRunner(store, add, null, 5), ContextScope(coroutineContext)))
            assertEquals(2, run(SuspendLambdaRunner(store, add, null, 5), ContextScope(coroutineContext)))
            actor.channel.channel.close()
            val normal = runCatching { run(SuspendLambdaRunner(store, add, null, 5), ContextScope(coroutineContext)) }
            // Once the actor's channel is closed, a request fails with the
            // ClosedSendChannelException of a normal close.
            assertEquals("Channel was closed normally", (normal.exceptionOrNull() as ClosedSendChannelException).message)
        }
    }

    @Test
    fun awaitsClientCalls() {
        val pending = CompletableResult()
        val client = object : ClientOwner.Client {
            override fun l(items: List<*>, options: ClientOptions) = pending
            override fun j(target: ClientTarget, values: Map<*, *>) = CompletableResult().also { it.deferred.complete(values["k"]) }
        }
        val owner = object : ClientOwner { override fun client() = client }
        runBlocking {
            // Completes the pending list result after 5 ms, so body 6 must suspend on it; body 7's
            // result is already complete.
            launch { delay(5); pending.deferred.complete("listed") }
            assertEquals("listed", run(SuspendLambdaRunner(owner, null, listOf(1), object : ClientOptions {}, 6), null))
            assertEquals("v", run(SuspendLambdaRunner(owner, null, object : ClientTarget {}, mapOf("k" to "v"), 7), null))
        }
    }

    @Test
    fun broadcastsReachProducerUntilClosed() {
        val service = Robolectric.setupService(PingService::class.java)
        val actions = object : BroadcastFilter { override fun addActions(filter: IntentFilter) = filter.addAction("unnamed.PING") }
        runBlocking {
            val producer = ChannelProducer(coroutineContext, Channel(Channel.UNLIMITED))
            producer.start(CoroutineStart.DEFAULT, producer, SuspendLambdaRunner(actions, service, null, 8))
            // Lets the producer start and register its receiver before the broadcast is sent.
            yield()
            service.sendBroadcast(Intent("unnamed.PING").setPackage(service.packageName))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("unnamed.PING", (producer.channel.receive() as Intent).action)
            producer.channel.close()
        }
        // Closing the channel ends the body, which leaves no receiver registered for the action.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers.none { it.intentFilter.hasAction("unnamed.PING") })
    }

    @Test
    fun sharingCommandsCopyKeepOrResetReplay() {
        val shared = SharedFlowView(MutableSharedFlow(replay = 2))
        val upstream = CallbackFlow(sends("a", "b"))
        runBlocking {
            // SharingCommand values come as START, STOP, STOP_AND_RESET_REPLAY_CACHE and are
            // passed as body 9's argument. START collects "a" and "b" into the replay-2 cache,
            // STOP keeps the cache, and the reset clears it.
            val seen = SharingCommand.values().map { run(SuspendLambdaRunner(upstream, shared, null, 9), it); shared.flow.replayCache.toList() }
            assertEquals(listOf(listOf("a", "b"), listOf("a", "b"), emptyList()), seen)
        }
    }

    @Test
    fun cameraSetsIgnoredThenQueryThenPassedOn() {
        val updates = ArrayList<Any?>()
        var queries = 0
        val source = object : CameraPresenceSource {
            override val monitoring = AtomicBoolean(false)
            override fun update(cameras: List<*>, cause: Any?) { updates.add(cameras) }
            // Returns an already completed job, so awaiting the query never suspends.
            override fun query(): JobHandle { queries++; return JobHandle(Job().apply { complete() }) }
        }
        val first = Ref.BooleanRef().apply { element = true }
        runBlocking {
            for (set in listOf(listOf("0"), listOf("0"), listOf("0", "1"))) {
                run(SuspendLambdaRunner(source, first, null, 10), set)
                // monitoring is false only for the first set and stays true afterwards.
                source.monitoring.set(true)
            }
        }
        assertEquals(1, queries)
        assertFalse(first.element)
        // Across the three sets only one query runs, the first flag ends cleared, and only the set
        // that adds camera 1 reaches update.
        assertEquals(listOf(listOf("0", "1")), updates)
    }

    @Test
    fun queueProcessesOneAtATimeAndEndsOnCancel() {
        val done = ArrayList<Any?>()
        val gate = CompletableDeferred<Unit>()
        // The pruner keeps only the newest queued item, and the processor blocks on gate, so items
        // sent while one is in flight collapse to the last.
        val processor = PruningQueue({ q -> while (q.size > 1) q.removeFirst() }, { done.add(it); gate.await() })
        runBlocking {
            val loop = Launcher.launch(ContextScope(coroutineContext), null, null, SuspendLambdaRunner(processor, null, 11), 3)
            processor.channel.channel.send(1)
            while (done.isEmpty()) yield()
            // Items 2 to 4 queue while 1 is still blocked on gate.
            listOf(2, 3, 4).forEach { processor.channel.channel.send(it) }
            yield()
            gate.complete(Unit)
            while (done.size < 2) yield()
            loop.job.cancel()
        }
        // Only 1 and the newest item, 4, are processed, and cancelling the loop closes the channel
        // for send.
        assertEquals(listOf<Any?>(1, 4), done)
        assertTrue(processor.channel.channel.isClosedForSend)
    }

    @Test
    fun drainsUnderMutexAndUnlocksOnFailure() {
        val lock = SuspendMutex()
        val queue = LinkedList(listOf(1, 2))
        val failing = object : LinkedList<Any?>(listOf(1)) { override fun poll(): Any? = throw IOException("bad") }
        runBlocking {
            lock.mutex.lock()
            // The test holds the mutex, so the drain waits and the queue is still full after a
            // yield.
            val drain = launch { run(SuspendLambdaRunner(object : PendingEntryOwner { override val mutex = lock; override val entries = queue }, null, 12), null) }
            yield()
            assertEquals(2, queue.size)
            lock.mutex.unlock()
            drain.join()
            val failed = runCatching { run(SuspendLambdaRunner(object : PendingEntryOwner { override val mutex = lock; override val entries = failing }, null, 12), null) }
            assertTrue(failed.exceptionOrNull() is IOException)
        }
        assertTrue(queue.isEmpty())
        // The failing poll propagates its IOException, yet the mutex ends unlocked.
        assertFalse(lock.mutex.isLocked)
    }

    @Test
    fun layoutsReachProducerUntilClosed() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val backend = WindowLayoutBackend()
        runBlocking {
            val producer = ChannelProducer(coroutineContext, Channel(Channel.UNLIMITED))
            producer.start(CoroutineStart.DEFAULT, producer, SuspendLambdaRunner(WindowLayoutTracker(backend), activity, null, 13))
            // The first emission is an empty layout, before any feature is reported.
            assertEquals(WindowLayoutInfo(emptyList<Any?>()), producer.channel.receive())
            backend.report(activity, listOf("fold"))
            assertEquals(WindowLayoutInfo(listOf("fold")), producer.channel.receive())
            producer.channel.cancel()
        }
    }
}
