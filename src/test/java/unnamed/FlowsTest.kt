/*
 * Exercises hand-built flow pieces: a state flow with collector slots, first-element terminal
 * operators, a distinct-until-changed collector, a keyed collector, a coroutine wrapper over a
 * start function and a source, and a suspend-function adapter. The source helper builds a raw
 * FlowSource that emits each given value through a SinkCollector in a coroutine started on the
 * caller's continuation. The values helper reads a FlowSource back into a list through a
 * CollectorSink and suspends until collection ends. The res helper adapts a plain Continuation to
 * the Resumable type these pieces take.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class FlowsTest {
    /**
     * Every Continuation member is delegated to c, so resuming the Resumable resumes c.
     */
    private fun res(c: Continuation<Any?>): Resumable = object : Resumable, Continuation<Any?> by c {}

    private fun l2(f: (Any?, Any?) -> Any?) = object : Function2<Any?, Any?, Any?> { override fun invoke(p1: Any?, p2: Any?) = f(p1, p2) }

    /**
     * The emitting lambda starts without interception, so it either finishes synchronously or
     * returns COROUTINE_SUSPENDED and later resumes cont.
     */
    private fun source(vararg xs: Any?) = FlowSource { sink, cont ->
        (suspend { for (x in xs) SinkCollector(sink).emit(x) }).startCoroutineUninterceptedOrReturn(cont)
    }

    private suspend fun FlowSource.values(): List<Any?> {
        val out = mutableListOf<Any?>()
        // collect's return value decides the outcome: COROUTINE_SUSPENDED makes values wait until
        // the Resumable is resumed, and any other value lets it continue at once.
        suspendCoroutineUninterceptedOrReturn<Any?> { collect(CollectorSink(FlowCollector<Any?> { out += it }), res(it)) }
        return out
    }

    @Test
    fun stateFlowSendsCurrentThenChangedValuesAndFreesSlot() = runBlocking {
        val state = StateFlowImpl(null)
        val seen = mutableListOf<Any?>()
        // Unconfined runs the collector inline on each assign. The initial null arrives first, the
        // repeated 1 is skipped, and null, 1, 2, null reach seen in order.
        val job = launch(Dispatchers.Unconfined) { state.collect { seen += it } }
        state.assign(1)
        state.assign(1)
        state.emit(2)
        state.assign(null)
        assertEquals(listOf(null, 1, 2, null), seen)
        job.cancelAndJoin()
        // After cancellation every slot is either freed or holds no pending value.
        assertTrue(state.slots!!.all { it == null || it.pending.get() == null })
    }

    @Test
    fun stateFlowUpdateAndFuse() = runBlocking {
        val state = StateFlowImpl(1)
        // updateState only replaces a value that matches the current one: 5 does not match 1, so
        // nothing changes, while 1 does, and the value becomes 3.
        assertFalse(state.updateState(5, 6))
        assertTrue(state.updateState(1, 3))
        assertEquals(3, state.value)
        // Fusing with capacity 0 and DROP_OLDEST gives back the state flow itself; capacity 4 with
        // SUSPEND gives a separate flow that still yields the current value 3.
        assertSame(state, state.fuse(EmptyCoroutineContext, 0, BufferOverflow.DROP_OLDEST))
        val fused = state.fuse(EmptyCoroutineContext, 4, BufferOverflow.SUSPEND)
        assertFalse(fused === state)
        assertEquals(listOf<Any?>(3), fused.take(1).toList())
    }

    @Test
    fun firstFindsTheElement() = runBlocking {
        assertEquals(3, flowOf(1, 3, 5).firstMatching { it > 2 })
        assertEquals(7, StateFlowImpl(7).first())
        assertEquals(1, flowOf(1, 2).firstOrNull())
        assertNull(flowOf<Int>().firstOrNull())
    }

    @Test
    fun firstFailsWhenNothingAndPassesForeignAborts() {
        // The two terminal operators report "nothing found" with distinct messages.
        val none = assertThrows(NoSuchElementException::class.java) { runBlocking { flowOf(1).firstMatching { it > 5 } } }
        assertEquals("Expected at least one element matching the predicate", none.message)
        val empty = object : HotFlow<Int> { override suspend fun collect(collector: FlowCollector<Int>) {} }
        val noFirst = assertThrows(NoSuchElementException::class.java) { runBlocking { empty.first() } }
        assertEquals("Expected at least one element", noFirst.message)
        val foreign = FlowAbortException(Any())
        // An abort built around an unrelated object is rethrown by firstOrNull as the same
        // instance.
        assertSame(foreign, assertThrows(FlowAbortException::class.java) { runBlocking { flow<Int> { throw foreign }.firstOrNull() } })
    }

    @Test
    fun distinctCollectorSkipsRepeatsOrRecordsFailure() = runBlocking {
        val got = mutableListOf<Int>()
        // NullSurrogate.NULL in last marks that nothing has been seen yet, so the first value
        // always passes.
        val last = Ref.ObjectRef<Any?>().apply { element = NullSurrogate.NULL }
        val distinct = DistinctCollector(object : DistinctSource {}, last, object : FlowCollector<Int> { override suspend fun emit(value: Int) { got += value } })
        // Only values that differ from the previous one pass: 1, 1, 2, 2, 1 gives 1, 2, 1.
        for (v in listOf(1, 1, 2, 2, 1)) distinct.emit(v)
        assertEquals(listOf(1, 2, 1), got)
        val boom = IllegalStateException("boom")
        // With this constructor, a failing downstream leaves its exception in last, and the same
        // instance propagates to the caller.
        val recording = DistinctCollector(object : FlowCollector<Int> { override suspend fun emit(value: Int) = throw boom }, last)
        assertSame(boom, assertThrows(IllegalStateException::class.java) { runBlocking { recording.emit(5) } })
        assertSame(boom, last.element)
    }

    @Test
    fun keyedCollectorPassesValueUnderKeyInEveryKind() = runBlocking {
        val key = object : ValueKey {}
        val values: Flow<Any?> = flowOf(1, 2).map { n -> object : KeyedValues { override fun get(key: ValueKey) = "v$n" } }
        // All four kinds map each KeyedValues to its value under key, turning the two emissions
        // into v1 and v2.
        for (kind in 0..3) {
            val out = mutableListOf<Any?>()
            // yield makes the downstream suspend, so each frame is resumed
            KeyedFlowCollector(values, key, kind.toByte()).collect { yield(); out += it }
            assertEquals(listOf("v1", "v2"), out)
        }
    }

    @Test
    fun coroutineWrapperStartsOrDrops() = runBlocking {
        // The start function emits 0 before the source's 1 and 2.
        val start = l2 { sink, cont -> (sink as FlowSink).emit(0, cont as Resumable) }
        assertEquals(listOf(0, 1, 2), CoroutineWrapper(start, source(1, 2)).values())
        // Like the program's own Lambda2s, the transform takes its continuation as a Resumable.
        val below2 = l2 { v, cont -> cont as Resumable; (v as Int) < 2 }
        // Values below 2 are dropped until the first one that is not; after that everything
        // passes, so 1, 2, 3, 1 yields 2, 3, 1.
        assertEquals(listOf(2, 3, 1), CoroutineWrapper(source(1, 2, 3, 1), below2).values())
    }

    @Test
    fun checkedSinkRefusesOtherCoroutines() {
        // Emitting with a continuation from an unrelated Job is refused with
        // IllegalStateException.
        val other = l2 { sink, _ ->
            (sink as FlowSink).emit(0, res(Continuation<Any?>(Job()) {}))
        }
        assertThrows(IllegalStateException::class.java) { runBlocking { CoroutineWrapper(other, source()).values() } }
    }

    @Test
    fun suspendAdapterAppliesOneOrTwoArguments() = runBlocking {
        val out = mutableListOf<Any?>()
        val plusOne: suspend (Any?) -> Any? = { (it as Int) + 1 }
        val times: suspend (Any?, Any?) -> Any? = { a, b -> (a as Int) * (b as Int) }
        // Kind 0 calls a one-argument function with the value; kind 1 spreads a two-element array
        // into a two-argument function. So 3 becomes 4, and [2, 5] becomes 10.
        SuspendAdapter(0, plusOne as Function<*>).invoke(FlowCollector { out += it }, 3)
        SuspendAdapter(1, times as Function<*>).invoke(FlowCollector { out += it }, arrayOf(2, 5))
        assertEquals(listOf<Any?>(4, 10), out)
    }
}
