package unnamed;

/** Answers a call from the app's UI: with a value, or with an error code and message. */
public interface ResultCallback {
    void sendSuccess(Object result);

    void sendError(String code, String message, Object details);
}
