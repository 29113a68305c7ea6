package unnamed;

/** No camera is available. */
public class NoCameraException extends Exception {
    public NoCameraException(String message) {
        super(message);
    }
}
