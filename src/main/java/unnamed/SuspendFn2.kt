package unnamed

typealias SuspendFn2 = Lambda2
