package unnamed;

/** What LockWithoutOwnerFunction takes its mutex as; bp0 is one. */
public interface CoroutineScope2 {}
