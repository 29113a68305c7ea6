package unnamed;

import java.util.ArrayList;

/** The surfaces that can be configured together, in order. */
public final class SurfaceCombination extends ArrayList<SurfaceConfig> {
    public void addSurface(SurfaceConfig config) {
        add(config);
    }
}
