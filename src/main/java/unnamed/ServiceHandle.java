package unnamed;

/** The handle a caller registers for a service class. */
public interface ServiceHandle {}
