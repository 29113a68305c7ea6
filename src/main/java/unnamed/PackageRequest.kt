package unnamed

/** The store key of a package. */
data class PackageRequest(val name: String)
