package unnamed

import android.graphics.Rect
import android.os.Looper
import android.util.Size
import java.util.AbstractMap
import java.util.concurrent.Executor
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.channels.Channel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CameraSurfaceGraphTest {
    private fun callback(into: MutableList<Any?>) = object : UnaryFunction {
        override fun invoke(p1: Any?): Any? = into.add(p1)
    }

    private fun supplier(value: Any) = object : Supplier { override fun get() = value }

    private val spec = object : StreamSpec { override val resolution = Size(640, 480) }

    @Test
    fun buildNamesEveryMissingPropertyElseMakesTheConfig() {
        val b = SurfaceGraphBuilder().apply { sharedSurfaces = listOf<Any?>(); mirrorMode = 0; surfaceGroupId = 1 }
        val e = assertThrows(IllegalStateException::class.java) { b.build() }
        assertEquals("Missing required properties: surface dynamicRange", e.message)
        val surface = object : SurfaceHolder2 {}
        val range = object : DynamicRangeSpec {}
        b.surface = surface
        b.dynamicRange = range
        assertEquals(SurfaceOutputConfig(surface, listOf(), 0, 1, range), b.build())
    }

    @Test
    fun createNodeIsSupportedWhenTheFactoryResolvesTheResolution() {
        val input = object : ProcessorInput {}
        val b = SurfaceGraphBuilder().apply {
            sharedSurfaces = spec
            surfaceGroupId = object : NodeFactoryHolder {
                override val factory = object : NodeFactoryHolder.Factory {
                    override fun resolve(resolution: Size): Any? = if (resolution.width <= 1920) "yuv" else null
                }
            }
        }
        val node = b.createNode(input, mapOf(), mapOf())
        assertSame(input, node.input)
        assertTrue(node.supported)
    }

    @Test
    fun collectHandsEachBatchToTheHandlerUntilTheChannelFails() {
        val channel = BatchChannel(Channel.UNLIMITED)
        val batches = mutableListOf<List<Any?>>()
        val b = SurfaceGraphBuilder().apply {
            surfaceGroupId = channel
            dynamicRange = ItemDeque()
            sharedSurfaces = object : BatchHandler {
                override fun handle(items: ItemDeque, continuation: Continuation2): Any? {
                    batches += items.toList()
                    items.clear()
                    return Unit
                }
            }
        }
        listOf("a", "b", "c").forEach { b.trySend(it) }
        val sink = CameraSink()
        assertSame(COROUTINE_SUSPENDED, b.collect(sink))
        b.trySend("d")
        assertEquals(listOf(listOf("a", "b", "c"), listOf("d")), batches)
        channel.close(false, IllegalStateException("stop"))
        assertEquals("stop", sink.result!!.exceptionOrNull()!!.message)
    }

    @Test
    fun handleFailureClosesAndGivesTheRestToTheSurfaceCallback() {
        val got = mutableListOf<Any?>()
        val buffer = ItemDeque()
        val b = SurfaceGraphBuilder().apply {
            surfaceGroupId = BatchChannel(Channel.UNLIMITED)
            dynamicRange = buffer
            surface = callback(got)
        }
        assertTrue(b.trySend(1) && b.trySend(2))
        b.handleFailure(RuntimeException("gone"))
        assertEquals(listOf(listOf(1, 2)), got)
        assertTrue(buffer.isEmpty())
        assertFalse(b.trySend(3))
    }

    @Test
    fun getBuildsAWorkSetFromFreshSupplies() {
        val executor = Executor { it.run() }
        val registry = object : ServiceRegistry {}
        val scheduler = object : SchedulerProvider { override fun get(): Any = this }
        val first = object : StoreHandle {}
        val second = object : StoreHandle {}
        val b = SurfaceGraphBuilder().apply {
            surface = supplier(executor); sharedSurfaces = supplier(registry); mirrorMode = scheduler
            surfaceGroupId = supplier(first); dynamicRange = supplier(second)
        }
        val work = b.get() as WorkSet
        assertSame(executor, work.executor)
        assertSame(scheduler, work.scheduler)
        assertSame(second, work.secondaryStore)
    }

    @Test
    fun linkOutputsLinksAnEdgeOnceAndHandsOnTheOutput() {
        val future = ListenableFuture<Any?>()
        val edge = object : OutputEdge {
            override val streamSpec = spec
            override val hasCameraTransform = false
            override var linked = false
            override val surfaceProvider = object : SurfaceProvider { override fun surfaceFuture() = future }
            override fun checkNotClosed() {}
        }
        val half = object : EdgeKey.OutConfig {
            override val cropRect = Rect(0, 0, 320, 240)
            override val rotationDegrees = 90
            override val mirroring = true
            override val format = 34
        }
        val key = object : EdgeKey { override val primary = half; override val secondary = half }
        val outputs = mutableListOf<Any?>()
        val b = SurfaceGraphBuilder().apply { surface = callback(outputs) }
        val entry = AbstractMap.SimpleEntry<Any?, Any?>(key, edge)
        b.linkOutputs(null, null, edge, edge, entry)
        assertTrue(edge.linked)
        future.complete("surface")
        shadowOf(Looper.getMainLooper()).idle()
        val out = outputs.single() as OutputCollector
        assertEquals("surface", out.surface)
        assertEquals(OutputSurfaceSpec(Size(640, 480), half.cropRect, null, 90, true), out.primary)
        val e = assertThrows(IllegalStateException::class.java) { b.linkOutputs(null, null, edge, edge, entry) }
        assertEquals("Consumer can only be linked once.", e.message)
    }
}
