package unnamed;

/** What LockWithoutOwnerFunction takes its mutex as; SuspendMutex is one. */
public interface Lockable {}
