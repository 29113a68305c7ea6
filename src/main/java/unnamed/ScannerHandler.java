package unnamed;

/** The scanner plugin's handler; pendingResult answers the UI call still waiting, if any. */
public class ScannerHandler {
    public ResultCallback pendingResult;
}
