package unnamed

typealias x5 = kotlin.collections.ArrayDeque<Any?>
