/*
 * A NoArgFunction that binds a source to a start index. This lets a caller such as LazyValue open
 * the source later without supplying any arguments.
 */
package unnamed;

/** Opens the source from the start index. */
public final class OnceInitializer implements NoArgFunction {
    private final OnceSource source;
    private final int startIndex;

    public OnceInitializer(OnceSource source, int startIndex) {
        this.source = source;
        this.startIndex = startIndex;
    }

    @Override
    public Object call() {
        return source.open(startIndex);
    }
}
