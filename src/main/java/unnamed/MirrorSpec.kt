package unnamed

/** How a processor node mirrors its output. */
interface MirrorSpec
