package unnamed;

/** The limit a surface configuration is made under. */
public final class SurfaceLimit {}
