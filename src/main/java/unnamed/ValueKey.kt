package unnamed

/** A key of a KeyedValues. */
interface ValueKey
