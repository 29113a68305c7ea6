package unnamed;

/** Thrown where a value was expected to be null. */
public final class NonNullFailure extends IllegalStateException {
    public static void raise() {
        throw new NonNullFailure();
    }
}
