/*
 * Holds one shared SurfaceLimit, created once when the class loads.
 */
package unnamed;

public final class SurfaceDefaults {
    public static final SurfaceLimit LIMIT = new SurfaceLimit();
}
