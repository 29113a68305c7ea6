/*
 * Builds a new SurfaceConfig from format, size and limit on every call.
 */
package unnamed;

public final class SurfaceConfigs {
    public static SurfaceConfig of(StreamFormat format, StreamSize size, SurfaceLimit limit) {
        return new SurfaceConfig(format, size, limit);
    }
}
