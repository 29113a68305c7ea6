package unnamed;

/** Identifies a camera quirk. */
public final class QuirkId {}
