/*
 * One mutable static int, state, shared by all callers; the private constructor prevents
 * instances.
 */
package unnamed;

public final class FieldSetDefaults {
  public static int state;

  private FieldSetDefaults() {}
}
