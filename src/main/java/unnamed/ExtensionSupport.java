/*
 * Exposes one shared ExtensionSupport through INSTANCE; the class adds no members to FieldSupport.
 */
package unnamed;

public final class ExtensionSupport implements FieldSupport {
  public static final ExtensionSupport INSTANCE = new ExtensionSupport();
}
