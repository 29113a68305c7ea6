/*
 * Named stream sizes a SurfaceConfig picks from; declaration order fixes each ordinal.
 */
package unnamed;

public enum StreamSize {
    X_VGA,
    S720P_16_9,
    S1080P_16_9,
    S1080P_4_3,
    S1440P_16_9,
    UHD,
    MAXIMUM_16_9,
    MAXIMUM_4_3
}
