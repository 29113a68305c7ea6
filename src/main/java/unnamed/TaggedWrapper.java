package unnamed;

/** Wraps a value with the tag that says what it is. */
public final class TaggedWrapper {
  public final Object value;
  public final byte tag;

  public TaggedWrapper(Object value, byte tag) {
    this.value = value;
    this.tag = tag;
  }
}
