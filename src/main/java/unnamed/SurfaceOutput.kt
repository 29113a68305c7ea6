package unnamed

/** The output whose camera transform an output surface takes. */
interface SurfaceOutput
