package unnamed;

/** A message that a key/value entry may hold. */
public abstract class BaseMessage {}
