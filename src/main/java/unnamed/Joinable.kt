package unnamed

typealias Joinable = kotlinx.coroutines.Job
