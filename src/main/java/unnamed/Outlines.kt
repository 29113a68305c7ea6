package unnamed

/** Failures under the name some files use. */
typealias Outlines = Failures
