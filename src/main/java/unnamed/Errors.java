package unnamed;

public final class Errors {
  private Errors() {}

  /** Throws for a value whose type is not handled. */
  public static void unsupportedType() {
    throw new IllegalArgumentException("Unsupported type");
  }

  public static void illegalState(String message) {
    throw new IllegalStateException(message);
  }

  public static void unreachable(String message) {
    throw new IllegalStateException(message);
  }
}
