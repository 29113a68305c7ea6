package unnamed;

/**
 * Two values handed on together, such as a pending broadcast and the flag that lets it finish once,
 * or a provider and its component factory. Java callers read them as first and second, Kotlin
 * callers as primary and secondary.
 */
public final class ObjectPair {
    public final Object first;
    public final Object second;

    public ObjectPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public Object getPrimary() {
        return first;
    }

    public Object getSecondary() {
        return second;
    }
}
