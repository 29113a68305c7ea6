package unnamed

/** The range a processor node keeps its output in. */
interface RangeSpec
