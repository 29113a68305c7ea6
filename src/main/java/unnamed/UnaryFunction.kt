package unnamed

/** Lambda1 under the name some files use. */
typealias UnaryFunction = Lambda1
