package unnamed;

/** The default entry of a key/value entry codec. */
public interface EntryDefault {}
