package unnamed;

/** Shared failure helpers. */
public final class Errors {
    /** Throws for a value whose type is not handled. */
    public static void unsupportedType() {
        throw new IllegalArgumentException("Unsupported type");
    }
}
