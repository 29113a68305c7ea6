package unnamed;

/** A message's default instance, as its builder starts from it. */
public interface DefaultMessage {}
