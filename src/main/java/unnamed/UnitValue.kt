package unnamed

/** UnitResult under the name some files use. */
typealias UnitValue = UnitResult
