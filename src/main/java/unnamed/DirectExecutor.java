package unnamed;

/** An executor running tasks on the calling thread; executing marks a thread while it does. */
public class DirectExecutor {
    public final ThreadLocal<Boolean> executing = new ThreadLocal<>();
}
