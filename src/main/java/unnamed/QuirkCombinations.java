package unnamed;

import java.util.Arrays;
import java.util.List;

public final class QuirkCombinations {
    public static final QuirkId ID = new QuirkId();

    /** A PRIV stream at the first size together with a PRIV, then a YUV, stream at the second. */
    public static List<SurfaceCombination> combinationsFor(StreamSize first, StreamSize second) {
        SurfaceCombination priv = new SurfaceCombination();
        priv.addSurface(SurfaceConfigs.of(StreamFormat.PRIV, first, SurfaceDefaults.LIMIT));
        priv.addSurface(SurfaceConfigs.of(StreamFormat.PRIV, second, SurfaceDefaults.LIMIT));
        SurfaceCombination yuv = new SurfaceCombination();
        yuv.addSurface(SurfaceConfigs.of(StreamFormat.PRIV, first, SurfaceDefaults.LIMIT));
        yuv.addSurface(SurfaceConfigs.of(StreamFormat.YUV, second, SurfaceDefaults.LIMIT));
        return Arrays.asList(priv, yuv);
    }
}
