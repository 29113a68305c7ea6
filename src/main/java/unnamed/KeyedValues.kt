package unnamed

/** Values stored under keys. */
interface KeyedValues {
    operator fun get(key: ValueKey): Any?
}
