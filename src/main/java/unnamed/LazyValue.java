package unnamed;

/** A value computed once, on the first get, by its initializer. */
public final class LazyValue {
    private NoArgFunction initializer;
    private Object value;

    LazyValue(NoArgFunction initializer) {
        this.initializer = initializer;
    }

    public synchronized Object get() {
        if (initializer != null) {
            value = initializer.call();
            initializer = null;
        }
        return value;
    }
}
