package unnamed;

/** Owner of the mutex function lockWithoutOwner, which LockWithoutOwnerFunction carries out. */
public final class MutexFunctions {
  private MutexFunctions() {}
}
