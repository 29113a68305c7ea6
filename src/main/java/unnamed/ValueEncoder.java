package unnamed;

/** Writes a value into an encoding context. */
public interface ValueEncoder {
    void encode(Object obj, Object obj2);
}
