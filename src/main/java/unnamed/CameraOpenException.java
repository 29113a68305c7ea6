package unnamed;

/** The camera could not be opened. */
public class CameraOpenException extends Exception {
}
