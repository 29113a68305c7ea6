package unnamed

/** The continuation SurfaceGraphBuilder.collect takes: a Resumable under the name it uses. */
typealias Continuation2 = Resumable
