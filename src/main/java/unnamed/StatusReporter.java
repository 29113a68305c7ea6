package unnamed;

/** Reports a status message at a level (the android.util.Log priorities). */
public interface StatusReporter {
    void report(String message, int level);

    static void report(StatusReporter reporter, String message, int level) {
        reporter.report(message, level);
    }
}
