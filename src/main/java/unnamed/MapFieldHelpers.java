/*
 * Holds only the constant INIT_TRIGGER, zero, and cannot be instantiated.
 */
package unnamed;

public final class MapFieldHelpers {
  public static final int INIT_TRIGGER = 0;

  private MapFieldHelpers() {}
}
