package unnamed;

/** Holds the lookup that its tag names: tag 1, the message descriptor source. */
public final class LookupHolder {
  public final byte tag;
  public final Object value = new DescriptorSource();

  public LookupHolder(byte tag) {
    this.tag = tag;
  }
}
