/*
 * The two stream formats a SurfaceConfig can name, PRIV and YUV.
 */
package unnamed;

public enum StreamFormat {
    PRIV,
    YUV
}
