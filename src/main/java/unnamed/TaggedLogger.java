package unnamed;

/** Logs under a tag, each message after a prefix. */
public final class TaggedLogger {
  public final String tag;
  public final String prefix;

  public TaggedLogger(String tag, String prefix) {
    this.tag = tag;
    this.prefix = prefix;
  }
}
