package unnamed

/** The dynamic range an output is made with. */
interface DynamicRangeSpec
