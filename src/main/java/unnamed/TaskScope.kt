package unnamed

typealias TaskScope = kotlinx.coroutines.CoroutineScope
