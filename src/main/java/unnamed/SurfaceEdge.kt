package unnamed

/** An edge of the surface graph that a processor node reads from. */
interface SurfaceEdge
