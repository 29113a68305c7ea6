package unnamed;

/**
 * Two values handed on together: a pending broadcast and the flag that lets it finish once. Java
 * callers read them as first and second, Kotlin callers as primary and secondary.
 */
public final class TaggedHolder {
    public final Object first;
    public final Object second;

    public TaggedHolder(Object first, Object second) {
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
