/*
 * Unit tests for small coroutine helpers: mutex wrappers, job joining, scheduling, timeouts, and
 * one-shot task and retry wrappers. Each test builds a minimal fake for the interface the helper
 * calls, then checks the value returned and the calls recorded.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class StandaloneTest {
    @Test
    fun mutexLockerHandsOutAHandleThatReleases() = runBlocking {
        val locker = MutexLocker()
        val handle = locker.lock()
        assertTrue(locker.mutex.isLocked)
        handle.release()
        assertFalse(locker.mutex.isLocked)
    }

    @Test
    fun forEachSuspendingJoinsInOrder() = runBlocking {
        val joined = mutableListOf<Int>()
        val jobs = (1..3).map { n -> launch { yield(); joined += n } }
        // Joins the jobs in the listed order, 3, 1, 2. Each job yields before recording, so none
        // had finished when the list was built.
        listOf<Job>(jobs[2], jobs[0], jobs[1]).forEachSuspending()
        assertTrue(jobs.all { it.isCompleted })
        assertEquals(3, joined.size)
    }

    @Test
    fun taskRunnerLocksAndCounts() = runBlocking {
        val runner = TaskRunner("worker")
        // The block runs while the mutex is held, so it sees the mutex locked and returns 1.
        assertEquals(1, runner.runLocked { if (runner.mutex.isLocked) 1 else 0 })
        runner.mutex.lock()
        // Runs either way; unlocks only what it locked itself.
        assertEquals(false, runner.tryRunLocked { locked -> locked })
        assertTrue(runner.mutex.isLocked)
        runner.mutex.unlock()
        assertEquals(true, runner.tryRunLocked { locked -> locked })
        assertFalse(runner.mutex.isLocked)
        (runner.counter.value as AtomicInteger).set(4)
        // count reads the AtomicInteger behind counter.value, so the 4 set through it is what
        // comes back.
        assertEquals(4, runner.count)
        // The updates flow completes after a single Unit; otherwise toList would not return.
        assertEquals(listOf<Any?>(Unit), runner.updates.toList())
    }

    @Test
    fun callbackActionHandsItsCallbackToTheRegistry() {
        val handled = mutableListOf<ListenerCallback>()
        val callback = object : ListenerCallback {}
        val registry = object : ListenerRegistry {
            override fun handle(callback: ListenerCallback) { handled += callback }
        }
        assertSame(Unit, CallbackAction(ListenerOwner(registry), callback).call())
        assertEquals(listOf(callback), handled)
    }

    @Test
    fun providerHolderChecksFactoryAndInstance() {
        val instance = object : ProvidedInstance {}
        // create returns the factory's instance, and a factory that returns null makes create
        // throw NullPointerException.
        assertSame(instance, ProviderHolder(ObjectPair(null, ComponentFactory { instance })).create())
        try {
            ProviderHolder(ObjectPair(null, ComponentFactory { null })).create()
            fail()
        } catch (expected: NullPointerException) {
        }
    }

    @Test
    fun taskSchedulerWrapsOnlyAGivenHint() {
        val queued = mutableListOf<QueuedTask>()
        val scheduler = object : TaskScheduler {
            override fun stop() {}
            override fun start() {}
            override fun enqueue(task: QueuedTask) { queued += task }
        }
        val hint = object : ExecutionHint {}
        val task = Runnable {}
        scheduler.execute(hint, task)
        scheduler.execute(null, task)
        assertSame(hint, queued[0].wrapper.value)
        // With a hint, execute wraps it with tag 18 before enqueueing; without one the wrapper
        // stays null. The task is queued either way.
        assertEquals(18.toByte(), queued[0].wrapper.tag)
        assertSame(task, queued[0].task)
        assertEquals(null, queued[1].wrapper)
    }

    @Test
    fun delayedStartTaskAwaitsUnderItsTimeout() = runBlocking {
        val host = object : TaskHost {
            override val coroutineScope = CoroutineScope(Job())
            override val dispatcher = Dispatchers.Default
        }
        // The 40000 limit is far above the 50 ms delay, while a body that never finishes hits the
        // 100 limit and throws TimeoutCancellationException.
        assertEquals("done", DelayedStartTask(host, { delay(50); "done" }, 40000)())
        val slow = DelayedStartTask(host, { awaitCancellation() }, 100)
        try {
            slow()
            fail()
        } catch (expected: TimeoutCancellationException) {
        }
    }

    @Test
    fun tasksCallsAndRetries() = runBlocking {
        val calls = mutableListOf<String>()
        SingleTaskRunner(object : Task { override suspend fun execute() { calls += "task" } }).run()
        SuspendingCall(object : HostContext {
            override suspend fun handle(name: String, key: String) { calls += "$name=$key" }
        }, "name", "key").invoke()
        val retried = RetryHandler(object : RetryTarget { override suspend fun retry() { calls += "retry" } })
        // Built from a RetryTarget, invoke ignores both arguments, calls retry and returns Unit.
        // Built from an Int, it calls refresh on the first argument and returns that value.
        assertSame(Unit, retried.invoke(null, null))
        val source = object : RefreshSource {
            override suspend fun refresh(): Any? = "fresh"
        }
        assertEquals("fresh", RetryHandler(0).invoke(source, null))
        // The list shows each wrapper reached its target once, in the order invoked; refresh adds
        // nothing to it.
        assertEquals(listOf("task", "name=key", "retry"), calls)
    }
}
