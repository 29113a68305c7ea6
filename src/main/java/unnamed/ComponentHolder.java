package unnamed;

/** A pair whose second part is the component factory. */
public final class ComponentHolder {
  public final Object first;
  public final Object second;

  public ComponentHolder(Object first, Object second) {
    this.first = first;
    this.second = second;
  }
}
