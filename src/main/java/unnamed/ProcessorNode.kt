package unnamed

/** A node of the surface graph: its input, input edge, output maps, mirroring, range and support flag. */
class ProcessorNode(
    val input: ProcessorInput,
    val edge: SurfaceEdge?,
    val outputs: Map<Any?, Any?>,
    val outputConfigs: Map<Any?, Any?>,
    val mirror: MirrorSpec?,
    val range: RangeSpec?,
    val supported: Boolean,
)
