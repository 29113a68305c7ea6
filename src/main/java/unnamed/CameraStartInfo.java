/*
 * An immutable holder for what a started camera reports. Each field is final and set once by the
 * constructor, which stores its nine arguments as given, without checks.
 */
package unnamed;

/** What a started camera reports back to the UI. */
public final class CameraStartInfo {
    public final long textureId;
    /**
     * Width and height are doubles, not ints.
     */
    public final double width;
    public final double height;
    public final int naturalDeviceOrientation;
    public final boolean handlesCropAndRotation;
    public final int sensorOrientation;
    public final int currentTorchState;
    public final int numberOfCameras;
    public final int cameraDirection;

    public CameraStartInfo(long textureId, double width, double height, int naturalDeviceOrientation,
            boolean handlesCropAndRotation, int sensorOrientation, int currentTorchState,
            int numberOfCameras, int cameraDirection) {
        this.textureId = textureId;
        this.width = width;
        this.height = height;
        this.naturalDeviceOrientation = naturalDeviceOrientation;
        this.handlesCropAndRotation = handlesCropAndRotation;
        this.sensorOrientation = sensorOrientation;
        this.currentTorchState = currentTorchState;
        this.numberOfCameras = numberOfCameras;
        this.cameraDirection = cameraDirection;
    }
}
