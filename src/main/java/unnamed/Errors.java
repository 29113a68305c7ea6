package unnamed;

public final class Errors {
  private Errors() {}

  public static void illegalState(String message) {
    throw new IllegalStateException(message);
  }

  public static void unreachable(String message) {
    throw new IllegalStateException(message);
  }
}
