package unnamed

/** CoroutineState under the name some files use. */
typealias CoroutineMarkers = CoroutineState
