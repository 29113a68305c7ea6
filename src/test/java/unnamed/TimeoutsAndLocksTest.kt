/*
 * Exercises TimeoutCoroutines.withTimeoutOrNull, WorkerLoop, SuspendMutex and BooleanSuspendLambda
 * by calling them directly with fakes and hand-built continuations rather than through coroutine
 * builders. orNull adapts a suspend lambda to the raw calling form, block plus continuation, that
 * withTimeoutOrNull takes. The result is either a value or COROUTINE_SUSPENDED, which
 * suspendCoroutineUninterceptedOrReturn passes through.
 */
package unnamed

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class TimeoutsAndLocksTest {
    @Suppress("UNCHECKED_CAST")
    private suspend fun orNull(ms: Long, block: suspend (Any?) -> Any?): Any? =
        suspendCoroutineUninterceptedOrReturn { TimeoutCoroutines.withTimeoutOrNull(ms, block as Function2<Any?, Any?, Any?>, it) }

    @Test
    fun withTimeoutOrNullGivesResultInTime() = runBlocking {
        assertEquals(5, orNull(1000) { delay(1); 5 })
    }

    @Test
    fun withTimeoutOrNullGivesNullForNoTimeOrOwnLimitAndRethrowsOuter() = runBlocking {
        // A zero limit gives null even for a block that would return at once.
        assertNull(orNull(0) { 5 })
        assertNull(orNull(20) { delay(5000); 5 })
        var inner: Throwable? = null
        // The outer 20 ms limit fires first. The inner call sees a TimeLimitException and rethrows
        // it, and the outer call still returns null because the limit that expired is its own.
        assertNull(orNull(20) {
            try {
                orNull(5000) { delay(10000) }
            } catch (e: Throwable) {
                inner = e
                throw e
            }
        })
        assertTrue(inner is TimeLimitException)
    }

    /**
     * Values come from the channel, task appends each one to handled, and box is the counter the
     * loop consults.
     */
    private fun owner(box: ValueBox, ch: Channel<Any?>, handled: MutableList<Any?>) = object : Owner {
        override val counter = box
        override val scope = object : Owner.Scope { override fun context() = EmptyCoroutineContext }
        override val task: suspend (Any?) -> Unit = { handled += it }
        override val channel = object : Owner.Channel { override suspend fun receive() = ch.receive() }
    }

    @Test
    fun workerLoopHandsValuesOnUntilCounterIsZero() = runBlocking<Unit> {
        val ch = Channel<Any?>(Channel.UNLIMITED)
        listOf("a", "b", "c").forEach { ch.send(it) }
        val handled = mutableListOf<Any?>()
        // Counter 2 lets the loop hand on "a" and "b" and stop with "c" still queued.
        val box = ValueBox(0).apply { value.set(2) }
        WorkerLoop(owner(box, ch, handled)).run()
        assertEquals(listOf("a", "b"), handled)
        // The same box is spent now, so a second loop fails with IllegalStateException instead of
        // taking "c".
        assertThrows(IllegalStateException::class.java) { runBlocking { WorkerLoop(owner(box, ch, handled)).run() } }
    }

    @Test
    fun lockWithoutOwnerSuspendsWhileHeld() {
        val mutex = SuspendMutex()
        var resumed = 0
        // Counts resumes only, to show when a waiting lock request is granted.
        val cont = object : FunctionContinuation {
            override val context = EmptyCoroutineContext
            override fun resumeWith(result: Result<Any?>) { resumed++ }
        }
        // The mutex starts free, so the first request completes with Unit and leaves it locked.
        assertSame(Unit, LockWithoutOwnerFunction.INSTANCE.d(mutex, cont))
        assertTrue(mutex.mutex.isLocked)
        // While held, the second request gets COROUTINE_SUSPENDED and is not resumed yet.
        assertSame(COROUTINE_SUSPENDED, LockWithoutOwnerFunction.INSTANCE.d(mutex, cont))
        assertEquals(0, resumed)
        // Unlocking hands the lock straight to the waiter: it is resumed once and the mutex stays
        // locked.
        mutex.unlock(null)
        assertEquals(1, resumed)
        assertTrue(mutex.mutex.isLocked)
    }

    @Test
    fun booleanSuspendLambdaKinds() = runBlocking {
        val ok = object : StoreResult {}
        val boom = RuntimeException("boom")
        // Answers each request with "s" plus its kind, so "s3" below shows kind 3 was asked.
        val state = MutableStateFlow<Any?>(object : AnsweringState { override fun answer(request: StateRequest) = "s${request.kind}" })
        // Only stateHolder, submit and counts are used. Reading initialState or actor would throw.
        fun subject(answer: () -> Any?) = object : ActorStore {
            override val stateHolder = state
            override suspend fun submit(flag: Boolean) = answer()
            override fun counts() = object : ActorStore.Counts { override fun count() = 9 }
            override val initialState get() = TODO()
            override val actor get() = TODO()
        }
        // Label 0 submits the flag and pairs the store's result with that flag.
        val plain = BooleanSuspendLambda(0, subject { ok }, 4).invoke(false) as FlaggedStoreResult
        assertSame(ok, plain.result)
        assertFalse(plain.flag)
        // A throwing submit is caught and becomes a StoreFailure carrying the cause and the count
        // 9 from counts().
        val failed = (BooleanSuspendLambda(0, subject { throw boom }, 4).invoke(true) as FlaggedStoreResult).result as StoreFailure
        assertSame(boom, failed.cause)
        assertEquals(9, failed.count)
        // Label 1 builds a HashedState from the state's answer, that answer's hashCode and the
        // constructor's 4.
        val built = BooleanSuspendLambda(1, subject { ok }, 4).invoke(false) as HashedState
        assertEquals("s3", built.value)
        assertEquals("s3".hashCode(), built.hash)
        assertEquals(4, built.count)
    }
}
