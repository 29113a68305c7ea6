/*
 * Holds only the constant INIT_TRIGGER, zero, and cannot be instantiated.
 */
package unnamed;

public final class ListFieldHelpers {
  public static final int INIT_TRIGGER = 0;

  private ListFieldHelpers() {}
}
