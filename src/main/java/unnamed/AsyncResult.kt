package unnamed

/** PendingValue under the name some files use. */
typealias AsyncResult = PendingValue
