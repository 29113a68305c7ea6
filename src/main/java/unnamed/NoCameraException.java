package unnamed;

/** No camera is available. */
public class NoCameraException extends Exception {
}
