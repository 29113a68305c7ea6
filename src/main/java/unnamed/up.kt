package unnamed

typealias up = kotlinx.coroutines.CoroutineStart
