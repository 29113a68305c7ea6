package unnamed;

/** Work run on a thread that others wait for. */
public interface BlockingTask {
    void run();
}
