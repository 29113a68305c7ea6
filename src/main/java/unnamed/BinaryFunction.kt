package unnamed

/** Lambda2 under the name some files use. */
typealias BinaryFunction = Lambda2
