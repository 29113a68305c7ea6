/*
 * Keeps five untyped slots that each method casts to the types it needs, so an instance works only
 * with the methods that match what its slots hold. build checks for missing surface-output
 * properties and creates a SurfaceOutputConfig, createNode assembles a ProcessorNode, and get
 * assembles a WorkSet from five suppliers. collect, handleFailure and trySend share a BatchChannel
 * in surfaceGroupId and an ItemDeque in dynamicRange: collect receives items, drains what is ready
 * and hands the batch to the BatchHandler in sharedSurfaces. handleFailure closes the channel and
 * flushes leftovers to the callback in surface.
 */
package unnamed

import java.util.ArrayList
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class SurfaceGraphBuilder : Supplier {
    /**
     * Slot types vary by method: surfaceGroupId is an Int in build, a NodeFactoryHolder in
     * createNode, a BatchChannel in collect and a Supplier in get.
     */
    var surface: Any? = null
    var sharedSurfaces: Any? = null
    var mirrorMode: Any? = null
    var surfaceGroupId: Any? = null
    var dynamicRange: Any? = null

    /**
     * Each missing property adds its name with a leading space, so a missing surface and
     * mirrorMode give " surface mirrorMode" and the message "Missing required properties: surface
     * mirrorMode"; build then returns null.
     */
    fun build(): SurfaceOutputConfig? {
        var s: String
        s = if ((surface as OutputSurface?) == null) " surface" else ""
        if ((sharedSurfaces as List<*>?) == null) {
            s = s.plus(" sharedSurfaces")
        }
        if ((mirrorMode as Int?) == null) {
            s = s.plus(" mirrorMode")
        }
        if ((surfaceGroupId as Int?) == null) {
            s = s.plus(" surfaceGroupId")
        }
        if ((dynamicRange as DynamicRangeSpec?) == null) {
            s = s.plus(" dynamicRange")
        }
        // An empty list of missing names means every slot is set, so the non-null casts below
        // succeed.
        if (s.isEmpty()) {
            return SurfaceOutputConfig(
                surface as OutputSurface,
                sharedSurfaces as List<Any?>,
                mirrorMode as Int,
                surfaceGroupId as Int,
                dynamicRange as DynamicRangeSpec,
            )
        }
        IllegalStateReporter.raise("Missing required properties:".plus(s))
        return null
    }

    /**
     * surface, mirrorMode and dynamicRange may be null here; sharedSurfaces and surfaceGroupId
     * must not be.
     */
    fun createNode(
        input: ProcessorInput,
        map: Map<Any?, Any?>,
        map1: Map<Any?, Any?>,
    ): ProcessorNode {
        val surfaceedge = surface as SurfaceEdge?
        val streamspec = sharedSurfaces as StreamSpec
        val mirrorspec = mirrorMode as MirrorSpec?
        val rangespec = dynamicRange as RangeSpec?
        val factoryholder = surfaceGroupId as NodeFactoryHolder
        // The node flags come from the factory's result for the stream spec's resolution.
        val nodeflags = NodeFlags.isSupported(factoryholder.factory.resolve(streamspec.resolution))
        return ProcessorNode(
            input,
            surfaceedge,
            map,
            map1,
            mirrorspec,
            rangespec,
            nodeflags,
        )
    }

    /**
     * frame.label 1 means the call suspended in receive, and 2 means it suspended in the handler;
     * step picks where the loop resumes, with 0 waiting for the next item.
     */
    fun collect(continuation: Resumable): Any? {
        val channel = surfaceGroupId as BatchChannel
        val buffer = dynamicRange as ItemDeque
        val frame: CollectContinuation
        // a frame resuming this call carries the marker bit in its label
        if (continuation is CollectContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            // Removing the marker bit restores the plain label; for example, Int.MIN_VALUE + 2
            // becomes 2.
            continuation.label = continuation.label - Int.MIN_VALUE
            frame = continuation
        } else {
            frame = CollectContinuation(this, continuation)
        }
        var received = frame.result
        val suspended = COROUTINE_SUSPENDED
        val label = frame.label
        var lastSize = 0
        var step = 0
        if (label != 0) {
            if (label != 1) {
                if (label != 2) {
                    IllegalStateReporter.raise("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                lastSize = frame.lastSize
                try {
                    ResultChecks.throwOnFailure(received)
                    step = 2
                } catch (e: Throwable) {
                    handleFailure(e)
                    throw e
                }
            } else {
                try {
                    ResultChecks.throwOnFailure(received)
                    step = 1
                } catch (e: Throwable) {
                    handleFailure(e)
                    throw e
                }
            }
        } else {
            ResultChecks.throwOnFailure(received)
            step = 0
        }
        try {
            while (true) {
                when (step) {
                    0 -> {
                        // Label 1 is set before receive, so a resume appends the received item at
                        // step 1.
                        frame.label = 1
                        received = channel.receive(frame)
                        if (received === suspended) {
                            return suspended
                        }
                        step = 1
                        continue
                    }
                    1 -> buffer.addLast(received)
                    else -> if (lastSize == buffer.count) {
                        step = 0
                        continue
                    }
                }
                // An empty buffer is never passed to the handler; the loop waits instead.
                if (buffer.isEmpty()) {
                    step = 0
                    continue
                }
                // Items already available are added without suspending until tryReceive reports
                // ChannelFailure.
                var item = channel.tryReceive()
                while (item !is ChannelFailure) {
                    ChannelResults.verify(item)
                    buffer.addLast(item)
                    item = channel.tryReceive()
                }
                lastSize = buffer.count
                val handler = sharedSurfaces as BatchHandler
                frame.lastSize = lastSize
                frame.label = 2
                if (handler.handle(buffer, frame) === suspended) {
                    return suspended
                }
                step = 2
            }
        } catch (e: Throwable) {
            handleFailure(e)
            throw e
        }
    }

    /**
     * Leftovers are drained and flushed only when close returns true; the callback gets a copied
     * list, so clearing the buffer afterwards does not empty that list.
     */
    fun handleFailure(e: Throwable) {
        val buffer = dynamicRange as ItemDeque
        val channel = surfaceGroupId as BatchChannel
        if (channel.close(false, e)) {
            var item = channel.tryReceive()
            while (item !is ChannelFailure) {
                ChannelResults.verify(item)
                buffer.addLast(item)
                item = channel.tryReceive()
            }
            if (!buffer.isEmpty()) {
                (surface as Function1<Any?, Any?>).invoke(ArrayList(buffer))
                buffer.clear()
            }
        }
    }

    /**
     * True when the channel accepted the element, false when it returned ChannelFailure.
     */
    fun trySend(element: Any?): Boolean {
        return (surfaceGroupId as BatchChannel).trySend(element) !is ChannelFailure
    }

    /**
     * Each slot's supplier is called once, in slot order, and the results are passed to WorkSet.
     */
    override fun get(): Any {
        val executor = (surface as Supplier).get() as Executor
        val supplier = (sharedSurfaces as Supplier).get() as ServiceRegistry
        val scheduler = (mirrorMode as SchedulerProvider).get() as SchedulerProvider
        val primaryStore = (surfaceGroupId as Supplier).get() as StoreHandle
        val secondaryStore = (dynamicRange as Supplier).get() as StoreHandle
        val workSet = WorkSet(executor, supplier, scheduler, primaryStore, secondaryStore)
        return workSet
    }

    fun linkOutputs(
        primaryOutput: SurfaceOutput?,
        secondaryOutput: SurfaceOutput?,
        primaryEdge: OutputEdge,
        secondaryEdge: OutputEdge,
        entry: Map.Entry<Any?, Any?>,
    ) {
        val obj = entry.value as OutputEdge
        CameraLogger.debug("DualSurfaceProcessorNode", "     -> outputEdge = " + obj)
        // Each spec uses its edge's resolution and the key's crop, rotation and mirroring; the
        // output is passed only when that edge has a camera transform, and null otherwise.
        val configA = OutputSurfaceSpec(primaryEdge.streamSpec.resolution, (entry.key as EdgeKey).primary.cropRect, if (primaryEdge.hasCameraTransform) primaryOutput else null, (entry.key as EdgeKey).primary.rotationDegrees, (entry.key as EdgeKey).primary.mirroring)
        val configB = OutputSurfaceSpec(secondaryEdge.streamSpec.resolution, (entry.key as EdgeKey).secondary.cropRect, if (secondaryEdge.hasCameraTransform) secondaryOutput else null, (entry.key as EdgeKey).secondary.rotationDegrees, (entry.key as EdgeKey).secondary.mirroring)
        val format = (entry.key as EdgeKey).primary.format
        // Must run on the main thread with an open edge; linking the same edge a second time fails
        // the check.
        Threads.checkMainThread()
        obj.checkNotClosed()
        StateChecks.check("Consumer can only be linked once.", !obj.linked)
        obj.linked = true
        val provider = obj.surfaceProvider
        // When the provider's surface future completes, OutputCollector continues on the
        // main-thread executor.
        val future = FutureChains.transformAsync(
            provider.surfaceFuture(),
            OutputCollector(obj, provider, format, configA, configB),
            CameraExecutors.mainThreadExecutor(),
        )
        val callback = FlowRetry(this, obj, 18.toByte(), false)
        val service: ScheduledExecutorService = CameraExecutors.mainThreadExecutor()
        // The listener pairs the chained future with the FlowRetry callback and also runs on the
        // main thread.
        future.addListener(CompletionListener(future, callback, 0.toByte()), service)
    }
}
