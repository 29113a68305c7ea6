package unnamed;

/** One stream of a surface combination: format, size and limit. */
public final class SurfaceConfig {
    public final StreamFormat format;
    public final StreamSize size;
    public final SurfaceLimit limit;

    public SurfaceConfig(StreamFormat format, StreamSize size, SurfaceLimit limit) {
        this.format = format;
        this.size = size;
        this.limit = limit;
    }
}
