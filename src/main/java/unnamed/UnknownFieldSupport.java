/*
 * A FieldSupport that declares no members of its own, shared through INSTANCE.
 */
package unnamed;

public final class UnknownFieldSupport implements FieldSupport {
  public static final UnknownFieldSupport INSTANCE = new UnknownFieldSupport();
}
