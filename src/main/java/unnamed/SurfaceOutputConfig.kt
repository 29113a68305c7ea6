package unnamed

/** An output configuration: a surface, the surfaces sharing it, mirror mode, group and dynamic range. */
data class SurfaceOutputConfig(
    val surface: OutputSurface,
    val sharedSurfaces: List<Any?>,
    val mirrorMode: Int,
    val surfaceGroupId: Int,
    val dynamicRange: DynamicRangeSpec,
)
