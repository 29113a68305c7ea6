package unnamed;

/** The schema built for one message class. */
public interface SchemaHandler {}
