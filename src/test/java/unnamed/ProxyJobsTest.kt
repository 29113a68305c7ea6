/*
 * Drives the suspending state machines of the proxy service directly, calling invoke or run with
 * fake scopes, managers and continuations instead of launching them. The fakes record what they
 * are asked: Sink captures the final Result, Scope records updates and the finish flag, and Owner
 * records start-up callbacks. hold parks a continuation in waiting and reports
 * COROUTINE_SUSPENDED, so a test can resume it by hand. The label byte given to each constructor
 * picks which branch runs.
 */
package unnamed

import java.util.concurrent.Executors
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext as Empty
import kotlin.coroutines.intrinsics.*
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*
import org.junit.Assert.*
import org.junit.Test

class ProxyJobsTest {
    /**
     * Stands in for the caller's continuation and only stores the result, so the test reads out
     * right after a resume.
     */
    class Sink(override val context: kotlin.coroutines.CoroutineContext = Empty) : Resumable {
        var out: Result<Any?>? = null
        override fun resumeWith(result: Result<Any?>) { out = result }
    }

    object Done : ServiceResult

    class Scope(pend: Any? = null, val upd: Flow<Any?> = emptyFlow(), now: Any? = null, val onStart: (Continuation<Any?>) -> Any? = { Unit }) : ServiceScope {
        val seen = mutableListOf<Any?>()
        // Stays null until finish is called, then holds the force flag passed in.
        var finished: Boolean? = null
        override val config = object : ServiceConfig { override val pending = pend }
        override val lifecycle = object : ServiceLifecycle { override fun current() = now }
        override fun currentState() = object : CurrentServiceState { override val updates = upd }
        override fun start(continuation: Continuation<Any?>) = onStart(continuation)
        override fun finish(force: Boolean, continuation: Continuation<Any?>) = Done.also { finished = force }
        override fun onUpdate(value: Any?) { seen += value }
    }

    /**
     * Each accessor throws through !! when its part was not given, so a job that touches more than
     * the test supplies fails at once.
     */
    class Pm(val h: ServiceHandle? = null, val s: PageSession? = null, val f: StoreFactory? = null) : ProxyManager {
        override fun handle() = h!!
        override fun session() = s!!
        override fun factory() = f!!
        override fun onAnswer(value: Any?) {}
        override fun error(code: String, message: String?, details: Any?) {}
    }

    class Owner(override val executor: StarterExecutor? = null, override val target: Any? = null) : Starter {
        val got = mutableListOf<Any?>()
        /**
         * A replay of 1 keeps a value emitted before anyone collects, so the event sent ahead of
         * the start-up job is still delivered.
         */
        val ev = SharedFlowView(MutableSharedFlow(1))
        override val model = object : StarterModel {
            override val updates = object : FlowView<UpdateFlow> {
                override val flow = object : UpdateFlow { override suspend fun collect(collector: FlowCollector<Any?>) = collector.emit(1) }
            }
            override val events = object : FlowView<SharedFlowView> { override val flow = ev }
        }
        override val lock = Any()
        override fun onUpdate(value: Any?) { got += "u$value" }
        override fun onEvent(value: Any?) { got += "e$value" }
        override fun start(target: Any?) { got += "s$target" }
    }

    var waiting: Continuation<Any?>? = null
    /**
     * Parks the continuation in waiting and reports suspension; the test later resumes waiting
     * with a value or an exception.
     */
    val hold: (Continuation<Any?>) -> Any? = { waiting = it; COROUTINE_SUSPENDED }

    fun action(v: Any?) = object : SuspendAction {
        override suspend fun run() = v
        override fun execute(continuation: Continuation<Any?>) = hold(continuation)
        override fun complete(value: Any?) = false
    }

    fun start(scope: Scope, sink: Sink = Sink()) = ServiceStateCoroutine(scope, null, 1).invoke(null, sink)

    /**
     * Polls with yield so other coroutines on the runBlocking thread can run, and fails after 5000
     * ms.
     */
    suspend fun until(check: () -> Boolean) = withTimeout(5000) { while (!check()) yield() }

    @Test fun stateCollectsAfterPending() = runBlocking {
        val scope = Scope(object : PendingValue { override fun await(continuation: Continuation<Any?>) = hold(continuation) }, flowOf(1, 2, 3))
        val sink = Sink(coroutineContext)
        assertSame(COROUTINE_SUSPENDED, ServiceStateCoroutine(scope, null, 0).invoke(null, sink))
        assertTrue(scope.seen.isEmpty())
        waiting!!.resume(Unit)
        until { sink.out != null }
        assertSame(Unit, sink.out!!.getOrNull())
        assertEquals(3, scope.seen.last())
        // The flow emitted 1, 2 and 3, but onUpdate gets the last value and not 2.
        assertFalse(2 in scope.seen)
    }

    @Test fun stateStartsThenFinishes() {
        val scope = Scope(onStart = hold)
        val sink = Sink()
        assertSame(COROUTINE_SUSPENDED, start(scope, sink))
        waiting!!.resume(Unit)
        // Resuming after start leads to finish with force false, and its Done becomes the final
        // result.
        assertEquals(false, scope.finished)
        assertSame(Done, sink.out!!.getOrNull())
    }

    @Test fun stateErrorsAndStartFailures() {
        val err = ErrorState()
        // An ErrorState from the lifecycle is returned as is, and start is never called, since
        // onStart would fail the test.
        assertSame(err, start(Scope(now = err, onStart = { fail() })))
        val boom = IllegalStateException()
        // A synchronous throw from start comes back as a StartFailure with code -1, not as an
        // exception.
        val thrown = start(Scope(onStart = { throw boom })) as StartFailure
        assertSame(boom, thrown.error)
        assertEquals(-1, thrown.code)
        val sink = Sink()
        start(Scope(onStart = hold), sink)
        // A throw delivered after suspension is wrapped the same way and reaches the sink as a
        // successful Result.
        waiting!!.resumeWithException(boom)
        assertSame(boom, (sink.out!!.getOrNull() as StartFailure).error)
    }

    @Test fun stopVariants() = runBlocking {
        val handle = object : ServiceHandle {
            override suspend fun stop() = 0
            override fun invokable() = action(1)
            override fun stopAction() = action(2)
        }
        // Labels 0 to 3 yield stop()'s 0, the invokable action's 1, and the stop action's 2 for
        // both 2 and 3.
        assertEquals(listOf(0, 1, 2, 2), (0..3).map { ServiceStopContinuation(Pm(h = handle), it.toByte()).invoke(this) })
    }

    @Test fun observerOnlyWhenEnabled() = runBlocking {
        val seen = mutableListOf<Any?>()
        val owner = object : StateOwner { override fun onState(state: Any?) { seen += state } }
        AppState.flow.value = "a"
        // With false the observer returns without collecting, so even the current value is not
        // delivered.
        StateObserver(owner).invoke(false)
        assertTrue(seen.isEmpty())
        val job = launch { StateObserver(owner).invoke(true) }
        until { seen.size == 1 }
        AppState.flow.value = "b"
        until { seen.size == 2 }
        job.cancel()
        assertEquals(listOf("a", "b"), seen)
    }

    @Test fun startupJobs() = runBlocking {
        val pool = Executors.newSingleThreadExecutor()
        val ex = object : StarterExecutor { override val queue = pool }
        val o = Owner(ex, "t")
        o.ev.flow.tryEmit(2)
        StartupContinuation(o).runFirst()
        val job = launch { StartupContinuation(o).runSecond() }
        until { o.got.size == 2 }
        job.cancel()
        val unset = Owner(ex)
        // The third job queues start(target) on the executor; an owner with a null target records
        // nothing.
        StartupContinuation(o).runThird()
        StartupContinuation(unset).runThird()
        // The pool has one thread, so once an empty task has run, every task queued before it has
        // run too.
        pool.submit {}.get()
        pool.shutdown()
        assertEquals(listOf("u1", "e2", "st"), o.got)
        assertTrue(unset.got.isEmpty())
    }

    @Test fun invokerExecutesOnce() {
        var calls = 0
        val service = object : ProxyHandle {
            // Throws if read, so the invoker must not touch graphSource.
            override val graphSource get() = TODO()
            override fun execute(config: ProxyManager, params: Map<String, Any?>, callback: RequestCallback, continuation: Continuation<Any?>): Any? {
                calls++
                return hold(continuation)
            }
        }
        val sink = Sink()
        assertSame(COROUTINE_SUSPENDED, SuspendCallInvoker(service, Pm(), mapOf(), object : RequestCallback {}, null).invoke(sink))
        waiting!!.resume("ok")
        assertEquals("ok", sink.out!!.getOrNull())
        assertEquals(1, calls)
    }

    @Test fun pageJobsAwaitSession() = runBlocking {
        val session = object : PageSession {
            override fun query(keys: List<RawKey>, values: List<QueryValue>, tags: List<Tag>, options: Options, listener: Listener, timeoutMs: Long) =
                CompletableDeferred<Any?>("${keys.size}/$timeoutMs")
            override fun fetch(index: Int) = async<Any?> { yield(); "page$index" }
        }
        assertEquals("0/50", PageQueryJob(Pm(s = session), listOf(), listOf(), listOf(), object : Options {}, object : Listener {}, 50).run())
        assertEquals("page3", PageReadJob(Pm(s = session), 3).run())
    }

    @Test fun storeUpdateKinds() {
        val factory = object : StoreFactory {
            // Kind 0 goes through bind, whose action suspends via hold; kind 1 goes through
            // bindSync, whose function returns entries["k"], which is 1.
            override fun bind(entries: Map<*, *>, updater: Updater, options: CallOptions): Any = action(entries)
            override fun bindSync(entries: Map<*, *>, updater: Updater, options: CallOptions) =
                object : Function1<Any?, Any?> { override fun invoke(p1: Any?) = entries["k"] }
        }
        val sink = Sink()
        fun lambda(kind: Int) = StoreUpdateLambda(Pm(f = factory), sink, mapOf("k" to 1), object : Updater {}, object : CallOptions {}, kind.toByte())
            .invoke(CoroutineScope(Empty), sink)
        assertSame(COROUTINE_SUSPENDED, lambda(0))
        waiting!!.resume("stored")
        assertEquals("stored", sink.out!!.getOrNull())
        assertEquals(1, lambda(1))
    }
}
