package unnamed

/** The flow a distinct collector serves. */
interface DistinctSource
