package unnamed;

/** A continuation handed to a function reference. */
public interface FunctionContinuation extends kotlin.coroutines.Continuation<Object> {}
