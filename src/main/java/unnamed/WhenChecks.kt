package unnamed

/** ProgressTracker, which reports a when without a matching branch, under the name some files use. */
typealias WhenChecks = ProgressTracker
