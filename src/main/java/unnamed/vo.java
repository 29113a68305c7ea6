package unnamed;

/** A continuation handed to a function reference. */
public interface vo extends kotlin.coroutines.Continuation<Object> {}
