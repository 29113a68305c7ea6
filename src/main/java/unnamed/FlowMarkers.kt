package unnamed

/** NullSurrogate under the name some files use: nothing found yet, which differs from a found null. */
typealias FlowMarkers = NullSurrogate
