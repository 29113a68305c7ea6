package unnamed;

/** Three values and the tag that says what they are. */
public final class TripleHolder {
  public final Object first;
  public final Object second;
  public final Object third;
  public final byte tag;

  public TripleHolder(Object first, Object second, Object third, byte tag) {
    this.first = first;
    this.second = second;
    this.third = third;
    this.tag = tag;
  }
}
