/*
 * Function reference object for a two-argument suspend call: it locks the given mutex through
 * SuspendMutex.lock with the continuation. It reports either the coroutine-suspended marker or
 * Unit. INSTANCE is the one shared reference, built with arity 2, the owner class, and the name
 * and JVM signature of lockWithoutOwner.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class LockWithoutOwnerFunction extends FunctionReferenceBase implements Function2Reference {
  public static final LockWithoutOwnerFunction INSTANCE = new LockWithoutOwnerFunction(2, MutexFunctions.class, "lockWithoutOwner", "lockWithoutOwner(Lkotlinx/coroutines/sync/Mutex;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 1);

  public LockWithoutOwnerFunction(int arity, Class owner, String name, String signature, int flags) {
    super(arity, owner, name, signature, flags);
  }

  @Override
  public final Object d(Object mutex, Object continuation) {
    // Both arguments are cast without checks, so a mutex that is not a SuspendMutex fails with
    // ClassCastException.
    Lockable scope = (Lockable) mutex;
    FunctionContinuation resumeWith = (FunctionContinuation) continuation;
    Object suspendable = ((SuspendMutex) scope).lock(resumeWith);
    // The suspension marker must be returned unchanged so the caller suspends; any other result
    // becomes Unit.INSTANCE.
    return suspendable == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? suspendable : Unit.INSTANCE;
  }
}
