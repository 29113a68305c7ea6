package unnamed

object CollectionSizes {
    /** The size of a collection, or 10 for any other iterable. */
    @JvmStatic
    fun sizeOrDefault(items: Iterable<*>): Int = if (items is Collection<*>) items.size else 10
}
