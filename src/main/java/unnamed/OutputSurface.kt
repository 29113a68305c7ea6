package unnamed

/** A surface that an output configuration is made for. */
interface OutputSurface
