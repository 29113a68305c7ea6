package unnamed;

/** A named sentinel; the tag says what kind of marker it is. */
public final class MarkerToken {
  public final String name;
  public final byte tag;

  public MarkerToken(String name, byte tag) {
    this.name = name;
    this.tag = tag;
  }

  @Override
  public String toString() {
    return "<" + name + ">";
  }
}
