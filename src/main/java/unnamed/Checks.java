/*
 * Throws NullPointerException with a fixed message when given null; any other value passes.
 */
package unnamed;

public final class Checks {
  private Checks() {}

  public static void ensureNotNull(Object value) {
    if (value == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
  }
}
