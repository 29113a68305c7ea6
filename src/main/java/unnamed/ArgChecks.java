/*
 * Helpers that throw NullPointerException with the given name, or a plain
 * IllegalArgumentException.
 */
package unnamed;

public final class ArgChecks {
  private ArgChecks() {}

  public static void nullArgument(String name) {
    throw new NullPointerException(name);
  }

  public static void fail() {
    throw new IllegalArgumentException();
  }
}
