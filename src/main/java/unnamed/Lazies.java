/*
 * The way to build a LazyValue, whose constructor is package-private.
 */
package unnamed;

public final class Lazies {
    public static LazyValue of(NoArgFunction initializer) {
        return new LazyValue(initializer);
    }
}
