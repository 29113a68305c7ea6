package unnamed;

/** A message's default instance. */
public interface MessageInstance {}
